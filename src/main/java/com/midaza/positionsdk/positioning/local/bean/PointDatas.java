/*
 * Holds one building's record: its map id, building id, name, city, address, a count and the list
 * of PointData entries. Parser.parse fills every field from the top-level JSON object, and
 * PreferenceCache.get returns one after parsing stored JSON.
 */
package com.midaza.positionsdk.positioning.local.bean;

import java.util.List;

public class PointDatas {

    private String mapId;
    private String bdId;
    private String name;
    private String city;
    private String address;
    private int count;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getBdId() {
        return bdId;
    }

    public void setBdId(String bdId) {
        this.bdId = bdId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Parser sets this to a list in the JSON array's order, while count is stored on its own and
     * never checked against the list's size.
     */
    private List<PointData> data;

    public List<PointData> getData() {
        return data;
    }

    public void setData(List<PointData> data) {
        this.data = data;
    }


}
