/*
 * Describes one vehicle that is parked now: order, park and plate. It is Serializable, and every
 * field is a primitive or a String, so the whole object serializes; only type can be set after
 * creation.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 在停车辆
 */
public class MainVehicle implements Serializable {

    private String orderNo;
    private String parkName;
    private String plateNo;
    private int parkingType; // 2 预约
    private long recordId;
    private int type;

    public String getOrderNo() {
        return orderNo;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getParkingType() {
        return parkingType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
