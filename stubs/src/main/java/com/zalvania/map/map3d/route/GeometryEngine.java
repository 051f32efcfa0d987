// Stand-in for the vendor indoor map SDK's geometry (com.zalvania.map.map3d; native, not served):
// distances in metres of the building's plane (see BRTConvert).
package com.zalvania.map.map3d.route;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.utils.BRTConvert;

public class GeometryEngine {

    public static double distance(Point a, Point b) {
        return local(a).distanceWithPoint(local(b));
    }

    private static com.zalvania.mapdata.BRTLocalPoint local(Point p) {
        return BRTConvert.toLocalPoint(new BRTPoint(0, new LatLng(p.latitude(), p.longitude())));
    }
}
