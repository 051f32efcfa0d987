// Stand-in for a map point of the vendor indoor map SDK (com.zalvania.map.map3d; native, not
// served): a floor and a longitude/latitude (BRTConvert turns it to and from the building's plane).
package com.zalvania.map.map3d.entity;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.mapdata.BRTLocalPoint;

public class BRTPoint {
    private final int floorNumber;
    private final double latitude;
    private final double longitude;

    public BRTPoint(int floorNumber, LatLng latLng) {
        this.floorNumber = floorNumber;
        this.latitude = latLng.getLatitude();
        this.longitude = latLng.getLongitude();
    }

    /** Null for null. */
    public static BRTPoint from(BRTLocalPoint p) {
        return p == null ? null : new BRTPoint(p.getFloor(), BRTConvert.toLatLng(p.getX(), p.getY()));
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
