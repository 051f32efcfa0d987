// Stand-in for AMap navigation's callbacks (com.amap.api.navi.AMapNaviListener): the ones the app
// handles and the stand-in navigation (AMapNavi) calls. Lanes, cameras and intersections are
// never reported here (no such data).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    /** errorCode 3: no start point; 6: no end point. */
    void onCalculateRouteFailure(int errorCode);

    void onLocationChange(AMapNaviLocation location);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onArriveDestination();

    void onGetNavigationText(String text);

    void onGpsSignalWeak(boolean weak);

    void showLaneInfo(AMapLaneInfo laneInfo);

    void hideLaneInfo();

    void updateCameraInfo(AMapNaviCameraInfo[] cameras);

    void showCross(AMapNaviCross cross);

    void hideCross();

    void showModeCross(AMapModelCross modelCross);

    void hideModeCross();
}
