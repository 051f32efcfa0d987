/*
 * Outcomes of an order status lookup: onSuccess takes any object, codeEqual an OrderStatus, and
 * onFailure a message.
 */
package com.tallavia.android.listener;

import com.tallavia.android.entity.OrderStatus;

/**
 * 订单状态查询回调：状态与当前页面一致时回调 codeEqual，否则已打开对应页面并回调 onSuccess
 */
public interface OnOrderStatusListener {

    void onSuccess(Object data);

    void codeEqual(OrderStatus entity);

    void onFailure(String errorMsg);
}
