/*
 * Serializable park entry for reservation lists: name, location, distance, space counts, fee list,
 * code, navigation mode and release time left. Many fields are declared after their accessors,
 * which Java permits. Distance is kept both as display text and as a double in meters, and the two
 * are set separately.
 */
package com.tallavia.android.entity.reserve;

import java.io.Serializable;
import java.util.List;

public class ReservePark implements Serializable {
    //收费标准
    private int cost;

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Meters as a double, while distance holds the text form; neither is derived from the other.
     */
    public double getDistanceMile() {
        return distanceMile;
    }

    public void setDistanceMile(double distanceMile) {
        this.distanceMile = distanceMile;
    }

    public long getParkId() {
        return parkId;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    /**
     * Remaining and total space counts are separate ints; nothing here keeps the remaining count
     * at or below the total.
     */
    public int getParkingSpaceSurplus() {
        return parkingSpaceSurplus;
    }

    public void setParkingSpaceSurplus(int parkingSpaceSurplus) {
        this.parkingSpaceSurplus = parkingSpaceSurplus;
    }

    public int getParkingSpaceTotal() {
        return parkingSpaceTotal;
    }

    public void setParkingSpaceTotal(int parkingSpaceTotal) {
        this.parkingSpaceTotal = parkingSpaceTotal;
    }

    /**
     * Coordinates are strings, so they must be parsed before any numeric use.
     */
    public String getParkLat() {
        return parkLat;
    }

    public void setParkLat(String parkLat) {
        this.parkLat = parkLat;
    }

    public String getParkLng() {
        return parkLng;
    }

    public void setParkLng(String parkLng) {
        this.parkLng = parkLng;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public List<ReserveFee> getReserFeeList() {
        return reserFeeList;
    }

    public void setReserFeeList(List<ReserveFee> reserFeeList) {
        this.reserFeeList = reserFeeList;
    }

    //距离
    private String distance;
    //距离米数
    private double distanceMile;
    //停车场id
    private long parkId;
    //停车场车位剩余数量
    private int parkingSpaceSurplus;
    //停车场车位总数量
    private int parkingSpaceTotal;
    //纬度
    private String parkLat;
    //经度
    private String parkLng;
    //停车场名称
    private String parkName;
    //预约费用列表
    private List<ReserveFee> reserFeeList;
    /**
     * Code string, stored as given.
     */
    private String code;
    // 导航方式
    private int navigate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNavigate() {
        return navigate;
    }

    public void setNavigate(int navigate) {
        this.navigate = navigate;
    }

    /**
     * Release time left as a long, the same as in ReserParkPlace and ReserveParkDetail.
     */
    public long getLeaseLastTime() {
        return leaseLastTime;
    }

    public void setLeaseLastTime(long leaseLastTime) {
        this.leaseLastTime = leaseLastTime;
    }

    //释放剩余时间
    private long leaseLastTime;
}
