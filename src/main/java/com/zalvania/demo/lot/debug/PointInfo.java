/*
 * Plain copy of a map point's floor number, latitude and longitude, made by from.
 */
package com.zalvania.demo.lot.debug;

import com.zalvania.map.map3d.entity.BRTPoint;

public class PointInfo {
    public int floor;
    public double longitude;
    public double latitude;

    public static PointInfo from(BRTPoint point) {
        PointInfo pi = new PointInfo();
        pi.floor = point.getFloorNumber();
        pi.latitude = point.getLatitude();
        pi.longitude = point.getLongitude();
        return pi;
    }
}
