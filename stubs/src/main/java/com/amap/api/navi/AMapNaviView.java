// Stand-in for AMap's navigation view (com.amap.api.navi.AMapNaviView). The real one renders the
// guidance map with native code; this is a plain view holding an AMap that keeps the camera the
// code gives it, and its view settings. Its modes and the helper views it is lent change nothing.
// It draws only a plain background where the map would be.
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
    }

    /** 0: heading up (follows the car); 1: north up. */
    public void setNaviMode(int mode) {
    }

    /** 1: following the car; 2: whole route in view. */
    public void setShowMode(int mode) {
    }

    public void setLazyZoomButtonView(ZoomButtonView view) {
    }

    public void setLazyOverviewButtonView(OverviewButtonView view) {
    }

    public void setLazyTrafficButtonView(TrafficButtonView view) {
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
    }
}
