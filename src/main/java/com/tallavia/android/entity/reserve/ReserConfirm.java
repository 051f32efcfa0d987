/*
 * Holds the order number returned when a reservation is confirmed.
 */
package com.tallavia.android.entity.reserve;

/**
 * 预约确认结果
 */
public class ReserConfirm {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
