/*
 * Hosts MessageListDelegate with no presenters; loading, marking read and event handling are all
 * in that delegate.
 */
package com.tallavia.android.activity.message;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 描述：消息中心（按消息类型分组的会话列表）
 */
public class MessageListActvity extends PresenterActivity<MessageListDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<MessageListDelegate> getDelegateClass() {
        return MessageListDelegate.class;
    }
}
