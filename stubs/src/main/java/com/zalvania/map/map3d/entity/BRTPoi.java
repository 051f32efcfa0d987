// Stand-in for a POI of the vendor indoor map SDK (com.zalvania.map.map3d; native, not served).
package com.zalvania.map.map3d.entity;

public class BRTPoi {
    private String buildingID;
    private String categoryId;
    private int floorNumber;
    private String layer;
    private String name;
    private String poiID;
    private BRTPoint point;

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(int floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public BRTPoint getPoint() {
        return point;
    }

    public void setPoint(BRTPoint point) {
        this.point = point;
    }
}
