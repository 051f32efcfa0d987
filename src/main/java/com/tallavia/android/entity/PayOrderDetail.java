package com.tallavia.android.entity;

/**
 * 当前缴费订单详情
 */
public class PayOrderDetail {

}
