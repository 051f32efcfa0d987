/*
 * One car in a stacker garage: plate, space, garage name and number, order, and garage
 * coordinates. The park/fetch flag and business code come from CheckSave.
 */
package com.tallavia.android.entity;

import com.amap.api.location.DPoint;

/**
 * 立体车库中的一辆车
 */
public class CheckSaveCarEntity extends CheckSave {

    private String plateNo;
    private String parkNo;
    private String entName;
    private String entNo;
    private String orderNo;
    private double lat; // 车库位置
    private double lng;

    public CheckSaveCarEntity() {
    }

    public CheckSaveCarEntity(String plateNo, String parkNo, String entName, String entNo) {
        this.plateNo = plateNo;
        this.parkNo = parkNo;
        this.entName = entName;
        this.entNo = entNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getParkNo() {
        return parkNo;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntNo() {
        return entNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Builds a new AMap DPoint on each call from lat then lng; both are 0 when never set.
     */
    public DPoint getdPoint() {
        return new DPoint(lat, lng);
    }
}
