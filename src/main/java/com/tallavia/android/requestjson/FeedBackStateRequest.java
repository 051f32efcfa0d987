/*
 * Holds an order number and an order item number, both set once in the constructor; no getter
 * exposes them.
 */
package com.tallavia.android.requestjson;

/**
 * 查询订单异常反馈
 */
public class FeedBackStateRequest {

    private String orderNo;
    private String orderItemNo;

    public FeedBackStateRequest(String orderNo, String orderItemNo) {
        this.orderNo = orderNo;
        this.orderItemNo = orderItemNo;
    }
}
