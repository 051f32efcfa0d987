/*
 * Serializable detail of one park for reservation. It holds identity, coordinates, space totals,
 * type and fee descriptions, three status codes, estimated cost, reservation end, release time
 * left, distance text and the reservation rules. Fields declared below the accessors are still
 * visible to them. When reserRules is non-null, serializing this object also requires ReserveRules
 * to be Serializable.
 */
package com.tallavia.android.entity.reserve;

import com.tallavia.android.entity.ReserveRules;

import java.io.Serializable;

public class ReserveParkDetail implements Serializable {

    //停车场id
    private int id;
    //停车场名称
    private String name;
    //经度
    private String lng;
    //纬度
    private String lat;
    //总共车位数
    private int total;
    //剩余车位数
    private int left;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * left counts the remaining spaces and total counts all spaces. They are stored separately,
     * and nothing here keeps left within total.
     */
    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public String getParkTypeStr() {
        return parkTypeStr;
    }

    public void setParkTypeStr(String parkTypeStr) {
        this.parkTypeStr = parkTypeStr;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    /**
     * The three status fields are ints, each 0 until set, and no constants for their values are
     * defined here.
     */
    public int getNoSenseStatus() {
        return noSenseStatus;
    }

    public void setNoSenseStatus(int noSenseStatus) {
        this.noSenseStatus = noSenseStatus;
    }

    public int getReserStatus() {
        return reserStatus;
    }

    public void setReserStatus(int reserStatus) {
        this.reserStatus = reserStatus;
    }

    public int getNavigatStatus() {
        return navigatStatus;
    }

    public void setNavigatStatus(int navigatStatus) {
        this.navigatStatus = navigatStatus;
    }

    /**
     * Estimated cost is a long here, while ReservePark.cost is an int.
     */
    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    /**
     * Reservation end time as a long; its unit is not recorded here.
     */
    public long getReserEndTime() {
        return reserEndTime;
    }

    public void setReserEndTime(long reserEndTime) {
        this.reserEndTime = reserEndTime;
    }

    public long getLeaseLastTime() {
        return leaseLastTime;
    }

    public void setLeaseLastTime(long leaseLastTime) {
        this.leaseLastTime = leaseLastTime;
    }

    /**
     * Distance is kept only as text; this class holds no numeric form of it.
     */
    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    //停车场类型描述
    private String parkTypeStr;
    //收费标准描述
    private String payStr;
    private int noSenseStatus;
    //预约状态
    private int reserStatus;
    //导航状态
    private int navigatStatus;
    //预计费用
    private long cost;
    //预约结束时间
    private long reserEndTime;

    //释放剩余时间
    private long leaseLastTime;
    //停车场距离
    private String dist;

    /**
     * Reservation rules object, null until set.
     */
    public ReserveRules getReserRules() {
        return reserRules;
    }

    public void setReserRules(ReserveRules reserRules) {
        this.reserRules = reserRules;
    }

    /**
     * 预约计费规则
     */
    private ReserveRules reserRules;
}
