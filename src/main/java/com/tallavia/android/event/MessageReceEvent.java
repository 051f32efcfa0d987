/*
 * Wraps one MessageBean; there is no setter, so the bean reference stays fixed after construction.
 */
package com.tallavia.android.event;

import com.tallavia.android.entity.MessageBean;

public class MessageReceEvent {
    private MessageBean bean;
    public MessageReceEvent(MessageBean bean){
        this.bean=bean;
    }

    public MessageBean getMessageBean() {
        return bean;
    }

}
