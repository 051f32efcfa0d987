/*
 * One row of the home page's bottom list, for a car park or a charging station. Every field has a
 * setter, so rows can be built and edited in code. Distance, spaces left and coordinates are
 * stored as strings, and type is an int code.
 */
package com.tallavia.android.entity;

/**
 * 首页底部列表的一行(停车场或充电站)
 */
public class BottomListData {

    private String id;
    private String name;
    private String dist;
    private String left; // null 时不显示剩余车位
    private String tip; // 标签，以·分隔
    /**
     * Latitude and longitude are text, so they need parsing before use as numbers.
     */
    private String lat;
    private String lng;
    private int type;
    /**
     * Whether the place accepts reservations; false until set.
     */
    private boolean supportAppoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSupportAppoint() {
        return supportAppoint;
    }

    public void setSupportAppoint(boolean supportAppoint) {
        this.supportAppoint = supportAppoint;
    }
}
