/*
 * Holds the result of placing a payment order: the payment number, the channel's order data and a
 * status code.
 */
package com.tallavia.android.model;

import java.io.Serializable;

/**
 * 支付下单结果
 */
public class PayResultModel implements Serializable {

    private String payNo;
    private String channelOrder; // 第三方支付参数
    private int status; // 3 已支付

    public String getPayNo() {
        return payNo;
    }

    public String getChannelOrder() {
        return channelOrder;
    }

    public int getStatus() {
        return status;
    }
}
