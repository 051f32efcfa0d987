/*
 * Each override calls its ParkingState version first and then acts on the activity: enter empties
 * both fragment slots, and the location and route callbacks move the activity on through
 * requestRoute or setState.
 */
package com.zalvania.demo.lot.state;

import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRouteResult;
import com.zalvania.mapdata.BRTLocalPoint;

/**
 * 等待定位状态：地图加载后进入，不显示浮动面板。收到位置后，已找到停车位则规划路径，
 * 规划成功进入路径预览；未找到停车位则进入停车位选择。
 */
public class ParkingWaitLocationState extends ParkingState {

    @Override
    public void enter(LotMapActivity activity) {
        super.enter(activity);
        this.activity.setTopFragment(null);
        this.activity.setBottomFragment(null);
    }

    @Override
    public void didUpdateLocation(BRTLocationManager manager, BRTLocalPoint newLocation) {
        super.didUpdateLocation(manager, newLocation);
        // This runs on every update while the state lasts, so each fix that arrives before a route
        // is solved calls requestRoute again.
        if (activity.getParkingPoi() != null) {
            //规划到停车位的路径
            activity.requestRoute();
        } else {
            //选择停车位
            activity.setState(PARKING_STATE_TARGET);
        }
    }

    @Override
    public void didSolveRouteWithResult(BRTMapRouteManager mapRouteManager, BRTRouteResult routeResult) {
        super.didSolveRouteWithResult(mapRouteManager, routeResult);
        activity.setState(PARKING_STATE_ROUTE);
    }
}
