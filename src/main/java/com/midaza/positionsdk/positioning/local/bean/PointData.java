/*
 * Holds one point record as mutable fields: a map id, a Uuid with Major and Minor numbers, an X
 * and Y location, and a floor id and name. Parser.parse builds one for each element of the JSON
 * data array and sets every field, copying the values as the JSON gave them.
 */
package com.midaza.positionsdk.positioning.local.bean;

public class PointData {

    private String MapId;

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }

    public int getMinor() {
        return Minor;
    }

    public void setMinor(int minor) {
        Minor = minor;
    }

    public int getMajor() {
        return Major;
    }

    public void setMajor(int major) {
        Major = major;
    }

    private String Uuid;
    private int Minor;
    private int Major;

    /**
     * No unit or range is enforced on these coordinates, and they stay 0.0 until set.
     */
    private double LocationX;
    private double LocationY;
    private String FloorId;
    private String FloorName;


    public double getLocationX() {
        return LocationX;
    }

    public void setLocationX(double locationX) {
        LocationX = locationX;
    }

    public double getLocationY() {
        return LocationY;
    }

    public void setLocationY(double locationY) {
        LocationY = locationY;
    }

    public String getFloorId() {
        return FloorId;
    }

    public void setFloorId(String floorId) {
        FloorId = floorId;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String floorName) {
        FloorName = floorName;
    }

    public String getMapId() {
        return MapId;
    }

    public void setMapId(String mapId) {
        MapId = mapId;
    }



}
