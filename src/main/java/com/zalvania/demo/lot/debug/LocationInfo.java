/*
 * Plain copy of a local point's x, y and floor, made by from. NavRecorder stores these in its
 * captures, which Gson writes as JSON.
 */
package com.zalvania.demo.lot.debug;

import com.zalvania.mapdata.BRTLocalPoint;

public class LocationInfo {
    public double x;
    public double y;
    public int floor;

    public static LocationInfo from(BRTLocalPoint point) {
        LocationInfo pInfo = new LocationInfo();
        pInfo.x = point.getX();
        pInfo.y = point.getY();
        pInfo.floor = point.getFloor();
        return pInfo;
    }
}
