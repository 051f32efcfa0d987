/*
 * Three outcomes of one lookup: two carry data of type T, and the third carries a failure message.
 */
package com.tallavia.android.listener;

/**
 * 预约订单详情查询回调：状态与当前页面一致时回调 codeEqual，否则已打开对应页面并回调 onSuccess
 */
public interface OnAppointOrderListener<T> {

    void onSuccess(T data);

    void codeEqual(T data);

    void onFailure(String errorMsg);
}
