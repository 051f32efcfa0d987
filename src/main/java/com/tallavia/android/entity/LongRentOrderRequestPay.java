/*
 * Carries the channel order and pay signature returned for a long-rent order; neither has a
 * setter.
 */
package com.tallavia.android.entity;

/**
 * 长租下单的支付参数
 */
public class LongRentOrderRequestPay {

    private String channelOrder;
    private String paySign;

    public String getChannelOrder() {
        return channelOrder;
    }

    public String getPaySign() {
        return paySign;
    }
}
