package com.tallavia.android.activity.main;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.tallavia.android.manager.NavMessageManager;
import com.tallavia.android.widget.mapnav.CarOverlay;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.utils.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the custom navigation screens. It owns the navigation engine, takes the route ends from
 * the "start" and "end" extras (LatLonPoint) and plans a driving route at once; the subclass sets
 * the navigation view and starts guidance when the route is planned. Spoken guidance goes to the
 * navigation speech queue. isStop is set on arrival and cleared by the next planned route.
 */
public abstract class BaseCustomActivity extends BaseActivity implements AMapNaviListener {

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    protected NaviLatLng mStartLatlng;
    protected NaviLatLng mEndLatlng;
    protected List<NaviLatLng> sList = new ArrayList<>();
    protected List<NaviLatLng> eList = new ArrayList<>();
    protected CarOverlay carOverlay;
    protected boolean isStop;

    /**
     * Switches the screen between its navigating and its plain layout.
     */
    public abstract void navState(boolean isNav);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        LatLonPoint start = getIntent().getParcelableExtra("start");
        LatLonPoint end = getIntent().getParcelableExtra("end");
        if (start != null) {
            mStartLatlng = new NaviLatLng(start.getLatitude(), start.getLongitude());
            sList.add(mStartLatlng);
        }
        if (end != null) {
            mEndLatlng = new NaviLatLng(end.getLatitude(), end.getLongitude());
            eList.add(mEndLatlng);
        }
        // The answer comes through onCalculateRouteSuccess / onCalculateRouteFailure.
        mAMapNavi.calculateDriveRoute(sList, eList, null, mAMapNavi.strategyConvert(true, false, false, false, false));
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        isStop = false;
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Tip.show(this, "路线规划失败，请稍后重试");
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onArriveDestination() {
        isStop = true;
    }

    @Override
    public void onGetNavigationText(String text) {
        NavMessageManager.get().addMessage(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops guidance and drops the engine with its listeners; the next screen makes a new one.
        mAMapNavi.destroy();
    }
}
