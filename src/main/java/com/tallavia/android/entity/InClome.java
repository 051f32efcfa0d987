/*
 * Earnings from renting out a space over a begin-to-end period, with money in cents and a
 * childOver string that can be set locally.
 */
package com.tallavia.android.entity;

/**
 * 车位出租收益
 */
public class InClome {

    private String beginTime;
    private String endTime;
    private long money; // 分
    private String childOver;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getMoney() {
        return money;
    }

    public String getChildOver() {
        return childOver;
    }

    public void setChildOver(String childOver) {
        this.childOver = childOver;
    }
}
