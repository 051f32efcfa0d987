// Stand-in for a POI record of the vendor indoor map SDK's search (com.zalvania.map.map3d; native,
// not served), as the building's data file holds it: label position in the building's plane.
package com.zalvania.map.map3d.entity;

public class BRTPoiEntity {
    private final String buildingId;
    private final String poiId;
    private final String name;
    private final int categoryId;
    private final int floorNumber;
    private final double labelX;
    private final double labelY;
    private final String layer;

    public BRTPoiEntity(String buildingId, String poiId, String name, int categoryId, int floorNumber,
                        double labelX, double labelY, String layer) {
        this.buildingId = buildingId;
        this.poiId = poiId;
        this.name = name;
        this.categoryId = categoryId;
        this.floorNumber = floorNumber;
        this.labelX = labelX;
        this.labelY = labelY;
        this.layer = layer;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public double getLabelX() {
        return labelX;
    }

    public double getLabelY() {
        return labelY;
    }

    public String getLayer() {
        return layer;
    }
}
