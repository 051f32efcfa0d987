/*
 * Wraps one channel order string, unparsed and null until set.
 */
package com.tallavia.android.entity;

public class ReserChannelOrder {

    private String channelOrder;

    public String getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }
}
