// Stand-in for AMap's navigation view (com.amap.api.navi.AMapNaviView). The real one renders the
// guidance map with native code; this is a plain view holding an AMap that keeps what the code
// gives it (camera, car markers, route lines), the view settings, modes and the helper views it is
// lent. It draws only a plain background where the map would be.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap(this);
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private boolean carOverlayVisible = true;
    /** 0: heading up (follows the car); 1: north up. */
    private int naviMode;
    /** 1: following the car; 2: whole route in view. */
    private int showMode = 1;
    private ZoomButtonView zoomButtonView;
    private OverviewButtonView overviewButtonView;
    private TrafficButtonView trafficButtonView;
    private ZoomInIntersectionView zoomInIntersectionView;

    public AMapNaviView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public void setCarOverlayVisible(boolean visible) {
        carOverlayVisible = visible;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public void setShowMode(int mode) {
        showMode = mode;
    }

    public void setLazyZoomButtonView(ZoomButtonView view) {
        zoomButtonView = view;
    }

    public void setLazyOverviewButtonView(OverviewButtonView view) {
        overviewButtonView = view;
    }

    public void setLazyTrafficButtonView(TrafficButtonView view) {
        trafficButtonView = view;
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
        zoomInIntersectionView = view;
    }
}
