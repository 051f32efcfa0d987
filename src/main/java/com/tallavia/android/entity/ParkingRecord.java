/*
 * Holds one parking record with its times, action, pay way and amounts in cents. checked is a
 * selection flag the app sets, and it is the only field with a setter.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 停车记录
 */
public class ParkingRecord implements Serializable {

    private String no;
    private String payNo;
    private String parkName;
    private String beginTime;
    private String endTime;
    private int actionType;
    private int payWay;
    /**
     * Boxed, so it can be null, and unboxing a null throws NullPointerException. Example: 350
     * shows as 3.50 yuan.
     */
    private Long arrearageAmount; // 分
    private Long postage; // 分
    private Long parkOwnerId;
    /**
     * Starts false; only setChecked changes it.
     */
    private boolean checked;

    public String getNo() {
        return no;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getParkName() {
        return parkName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getActionType() {
        return actionType;
    }

    public int getPayWay() {
        return payWay;
    }

    public Long getArrearageAmount() {
        return arrearageAmount;
    }

    public Long getPostage() {
        return postage;
    }

    public Long getParkOwnerId() {
        return parkOwnerId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
