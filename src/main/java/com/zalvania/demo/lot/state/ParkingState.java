/*
 * Base for the parking screen's states: it holds the activity between enter and exit. It gives
 * empty or minimal defaults for the fragment, location, beacon, tap, route and POI callbacks,
 * which subclasses override. The constants are the state codes passed to activity.setState.
 */
package com.zalvania.demo.lot.state;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.map.map3d.BRTMapView;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRouteResult;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.List;

public class ParkingState {

    public static final int PARKING_STATE_TARGET = 0;  //选择停车位
    public static final int PARKING_STATE_ROUTE = 1;   //路径规划
    public static final int PARKING_STATE_NAVIGATION = 2; //正在导航中
    public static final int PARKING_STATE_WAIT_LOCATION = 3; //等待本地定位

    /**
     * Set by enter and set to null by exit, so it is only usable while the state is active. The
     * subclasses here call super.enter first and super.exit last.
     */
    protected LotMapActivity activity;

    public void enter(LotMapActivity activity) {
        this.activity = activity;
    }

    public void exit() {
        this.activity = null;
    }

    public void onFragmentAttach(Context context, Fragment fragment) {
    }

    public void onFragmentDetach(Fragment fragment) {
    }

    public void onFragmentViewCreated(Fragment fragment, View view) {
    }

    /**
     * Needs a prior enter, since activity is null otherwise.
     */
    public void onFocusLocation() {
        activity.focusLocation();
    }

    /**
     * By default each fix goes straight to the activity; the navigation state replaces this with
     * route snapping and hint updates.
     */
    public void didUpdateLocation(BRTLocationManager manager, BRTLocalPoint newLocation) {
        activity.setLocation(newLocation);
    }

    public void didRangedLocationBeacons(BRTLocationManager manager, List<BRTPublicBeacon> rangedBeacons) {
    }

    public void onClickAtPoint(BRTMapView mapView, BRTPoint locationCoordinate) {
    }

    public void didSolveRouteWithResult(BRTMapRouteManager mapRouteManager, BRTRouteResult routeResult) {
    }

    public void onPoiSelected(BRTMapView mapView, List<BRTPoi> pois) {
    }
}
