// Stand-in for the vendor indoor map SDK's conversions (com.zalvania.map.map3d; native, not
// served): the building's plane is spherical Web Mercator, x east and y north in metres.
package com.zalvania.map.map3d.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.mapdata.BRTLocalPoint;

public class BRTConvert {
    private static final double R = 6378137;

    public static LatLng toLatLng(double x, double y) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2), Math.toDegrees(x / R));
    }

    /** Null for null. */
    public static BRTLocalPoint toLocalPoint(BRTPoint p) {
        if (p == null) return null;
        return new BRTLocalPoint(R * Math.toRadians(p.getLongitude()),
                R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.getLatitude()) / 2)), p.getFloorNumber());
    }
}
