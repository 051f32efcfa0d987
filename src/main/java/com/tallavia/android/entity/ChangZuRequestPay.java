package com.tallavia.android.entity;

/**
 * 长租下单结果
 */
public class ChangZuRequestPay {

}
