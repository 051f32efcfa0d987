/*
 * Holds one reserved time span and its fee, all as Strings. It is Serializable and has only
 * getters.
 */
package com.tallavia.android.entity.reserve;

import java.io.Serializable;

/**
 * 预约时段费用
 */
public class ReserveFee implements Serializable {

    private String beginTime;
    private String endTime;
    private String reserFee;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReserFee() {
        return reserFee;
    }
}
