/*
 * Carries a chosen place or city: the position, the address, and, from the five-argument
 * constructor, an area code, a type and a city code. The two-argument constructor leaves adCode
 * and cityCode null and type 0, so such events never count as a city switch.
 */
package com.tallavia.android.event;

import com.amap.api.maps.model.LatLng;

/**
 * 选中的搜索地点或城市
 */
public class SearchEvent {

    private LatLng latLng;
    private String address;
    private String adCode;
    private int type; // 1 切换城市
    private String cityCode;

    public SearchEvent(LatLng latLng, String address) {
        this.latLng = latLng;
        this.address = address;
    }

    public SearchEvent(LatLng latLng, String address, String adCode, int type, String cityCode) {
        this.latLng = latLng;
        this.address = address;
        this.adCode = adCode;
        this.type = type;
        this.cityCode = cityCode;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getType() {
        return type;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Reads latLng directly, so a null latLng throws NullPointerException here and in
     * getLongitude.
     */
    public double getLatitude() {
        return latLng.latitude;
    }

    public double getLongitude() {
        return latLng.longitude;
    }
}
