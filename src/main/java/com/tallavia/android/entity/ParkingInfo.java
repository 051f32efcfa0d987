/*
 * Holds one car park's detail: name, position, distance, free and total spaces, address, price
 * texts and several status flags, plus a ReserParkPlace for reservations. Most values, lat and lng
 * included, are Strings. There are no setters, so unset fields stay null or 0.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ReserParkPlace;

/**
 * 停车场详情
 */
public class ParkingInfo {

    private String id;
    private String name;
    /**
     * lat and lng are text. Double.parseDouble turns them into numbers and throws on null or
     * non-numeric text.
     */
    private String lat;
    private String lng;
    private String dist;
    private String left;
    private String total;
    private String reserNum;
    private String address;
    private String parkTypeStr;
    private String payStr;
    private String ruleChinese;
    /**
     * Example: "300" is 300 cents, which is 3.00 yuan per hour.
     */
    private String unitPrice; // 分/小时
    private String topFree; // 分
    /**
     * Boxed Long, so it is null when absent, and unboxing a null throws NullPointerException.
     */
    private Long freeTime;
    private Long offTime;
    private int elecServerState;
    private int reserStatus;
    private int noSenseStatus;
    private int navigatStatus;
    private ReserParkPlace parkPlaceInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDist() {
        return dist;
    }

    public String getLeft() {
        return left;
    }

    public String getTotal() {
        return total;
    }

    public String getReserNum() {
        return reserNum;
    }

    public String getAddress() {
        return address;
    }

    public String getParkTypeStr() {
        return parkTypeStr;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getRuleChinese() {
        return ruleChinese;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTopFree() {
        return topFree;
    }

    public Long getFreeTime() {
        return freeTime;
    }

    public Long getOffTime() {
        return offTime;
    }

    public int getElecServerState() {
        return elecServerState;
    }

    public int getReserStatus() {
        return reserStatus;
    }

    public int getNoSenseStatus() {
        return noSenseStatus;
    }

    public int getNavigatStatus() {
        return navigatStatus;
    }

    public ReserParkPlace getParkPlaceInfo() {
        return parkPlaceInfo;
    }
}
