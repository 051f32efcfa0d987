/*
 * One time-share rental fee rule: begin and end times, a date and a unit, and the fee in cents.
 */
package com.tallavia.android.entity;

/**
 * 分时出租的收费规则
 */
public class FeeRules {

    private String beginTime;
    private String endTime;
    private String date;
    private String unit;
    /**
     * Example: 500 means 5 yuan per unit. As an int in cents, it tops out around 21 million yuan.
     */
    private int reserFee; // 分

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getReserFee() {
        return reserFee;
    }

    public void setReserFee(int reserFee) {
        this.reserFee = reserFee;
    }
}
