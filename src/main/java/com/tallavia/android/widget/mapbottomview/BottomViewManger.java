/*
 * Records which bottom panel is current, as a type code plus the panel instance, and passes
 * bottom-sheet state and slide callbacks on to that panel. A callback is forwarded only when the
 * panel's own getBottomType() equals the recorded code. setBottomType replaces both values without
 * initializing anything. initBottomState calls init() on the panel only when the code changes.
 * Callbacks are dropped when no panel is set or the codes differ.
 */
package com.tallavia.android.widget.mapbottomview;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

public class BottomViewManger {

    public static final int bottom_type_parking_default = 0;//首页默认
    public static final int bottom_type_parking_info = 1;//红色  智能停车场 摄像头 车位信息栏   头套(订阅和导航一体)
    public static final int bottom_type_parking_list = 2;//附近停车场列表

    public static final int bottom_type_appoint_default = 3;//预约页面默认
    public static final int bottom_type_appoint_choose = 4;//选择车位预约
    public static final int bottom_type_charge_info = 5;//充电详细信息
    public static final int bottom_type_list_close = 6;


    /**
     * Starts at 0, which equals bottom_type_parking_default. On a new manager,
     * initBottomState(view, 0) therefore returns early and never calls init() on that view.
     */
    private int bottomType = 0;

    private BaseMapBottomView curMapBottomView;

    public int getBottomType() {
        return bottomType;
    }

    public BaseMapBottomView getCurMapBottomView() {
        return curMapBottomView;
    }

    /**
     * 重复设置
     *
     * @param bottomType
     */
    public void setBottomType(BaseMapBottomView mapBottomView, int bottomType) {
        // Overwrites both values unconditionally and skips init(), even when the type is
        // unchanged.
        this.bottomType = bottomType;
        this.curMapBottomView = mapBottomView;
    }

    //全局唯一
    public void initBottomState(BaseMapBottomView mapBottomView, int bottomType) {
        // Compares only the type code, not the panel. Passing a different panel with the current
        // code keeps the old panel and does not init the new one.
        if (this.bottomType == bottomType) {
            return;
        }
        this.bottomType = bottomType;
        mapBottomView.init();
        this.curMapBottomView = mapBottomView;
    }


    /**
     * 此处的状态隐藏显示（如果底部栏显示的是它自己 才接收此回调）
     *
     * @param newState
     */
    public void onStateChanged(int newState) {
        Log.v("result", "onStateChanged==newState-----" + newState);
        Log.v("result", "onStateChanged==bottomType----" + bottomType);
        // Example: after setBottomType(chargeView, 0), chargeView reports 5, so this check fails
        // and the state change is not forwarded.
        if (curMapBottomView != null && curMapBottomView.getBottomType() == bottomType) {
            curMapBottomView.onStateChanged(newState);
        }

    }

    /**
     * 大小变化
     *
     * @param bottomSheet
     * @param slideOffset
     */
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        // Uses the same type-match guard as onStateChanged, so a panel only receives slide offsets
        // while it is the registered one.
        if (curMapBottomView != null && curMapBottomView.getBottomType() == bottomType) {
            curMapBottomView.onSlide(bottomSheet, slideOffset);
        }

    }

}
