/*
 * Holds one reservation order: number, start and end times, duration text, and three fee amounts
 * as ints of cents. All fields are read-only.
 */
package com.tallavia.android.entity.reserve;

/**
 * 预约订单
 */
public class ReserOrder {

    private String orderNo;
    private String beginTime;
    private String endTime;
    private String howLong;
    /**
     * Example: 1000 is 10.00 yuan. An int holds at most 2,147,483,647 cents, about 21.47 million
     * yuan.
     */
    private int totalFee; // 分
    private int couponFee; // 分
    private int actualFee; // 分

    public String getOrderNo() {
        return orderNo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHowLong() {
        return howLong;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public int getActualFee() {
        return actualFee;
    }
}
