/*
 * Callback contract for parking screens: one method each for a location update, a solved route and
 * a parking POI being selected, each passing its source manager, result or POI.
 */
package com.zalvania.demo.lot.fragment;

import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRouteResult;
import com.zalvania.mapdata.BRTLocalPoint;

public interface ParkingListener {

    void didUpdateLocation(BRTLocationManager locationManager, BRTLocalPoint localPoint);

    void didSolveRouteWithResult(BRTMapRouteManager routeManager, BRTRouteResult routeResult);

    void didParkingSelect(BRTPoi poi);

}
