/*
 * Builds a map LatLng from a search LatLonPoint by copying its latitude and longitude. A null
 * point throws.
 */
package com.tallavia.android.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
