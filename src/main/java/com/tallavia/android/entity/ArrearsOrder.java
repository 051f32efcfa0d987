/*
 * An unpaid parking order: plate, park, payment number and end time, plus duration in seconds and
 * the owed amount in cents.
 */
package com.tallavia.android.entity;

/**
 * 欠费订单
 */
public class ArrearsOrder {

    private String plateNo;
    private String parkName;
    private String payNo;
    private String endTime;
    /**
     * These are boxed, so either can be null; check before unboxing in arithmetic.
     */
    private Long howLong; // 时长，秒
    private Integer arrearageAmount; // 欠费金额，分

    public String getPlateNo() {
        return plateNo;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getHowLong() {
        return howLong;
    }

    public Integer getArrearageAmount() {
        return arrearageAmount;
    }
}
