/*
 * A lane bar whose only behavior is visibility: buildDriveWay shows it for a non-null AMapLaneInfo
 * and sets it GONE for null, and hide always sets it GONE.
 */
package com.tallavia.android.widget.mapnav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amap.api.navi.model.AMapLaneInfo;

/**
 * 前方车道信息条：有车道信息时显示，hide 时隐藏（导航引擎给出的车道信息里没有可画的车道数据）。
 */
public class DriveWayLinear extends LinearLayout {

    public DriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildDriveWay(AMapLaneInfo laneInfo) {
        setVisibility(laneInfo == null ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
