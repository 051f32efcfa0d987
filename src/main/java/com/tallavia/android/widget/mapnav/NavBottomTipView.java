/*
 * Controls the navigation bottom bar. It inflates its layout into a FlipLayout and wires the
 * buttons. It keeps the latest remaining distance, the emergency flag and the screen orientation,
 * and pushes them to a NavTypeChooseDialog that is created the first time it is needed. The
 * setters forward to the dialog only if it already exists, so earlier values are applied when
 * showSetting creates it. The exit button stops AMapNavi and finishes the hosting Activity.
 */
package com.tallavia.android.widget.mapnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviInfo;
import com.tallavia.android.R;
import com.tallavia.android.util.NaviUtil;
import com.tallavia.android.widget.dialog.NavTypeChooseDialog;

/**
 * 导航页底部：常显一面是剩余距离、“设置”（打开导航设置弹窗 NavTypeChooseDialog）和地图被拖动后的“继续导航”；
 * 翻上来的一面是结束导航的确认。
 */
public class NavBottomTipView {

    private final FlipLayout mFlipLayout;
    private final AMapNaviView mNaviView;
    private final AMapNavi mNavi;
    private final TextView tvRetain;
    private final View tvContinue;
    private NavTypeChooseDialog mSettingDialog;
    private NavTypeChooseDialog.ScreenOrientationChangeListener mOrientationListener;
    private boolean isEmergency;
    private boolean isScreenPortrait = true;
    private String mRetainKm = "";

    public NavBottomTipView(FlipLayout flipLayout, AMapNaviView naviView, AMapNavi navi) {
        mFlipLayout = flipLayout;
        mNaviView = naviView;
        mNavi = navi;
        // attachToRoot true adds the inflated views to flipLayout as its children. toggleUp needs
        // at least two of them to flip between.
        LayoutInflater.from(flipLayout.getContext()).inflate(R.layout.layout_nav_bottom_tip, flipLayout, true);
        tvRetain = flipLayout.findViewById(R.id.tv_nav_retain);
        tvContinue = flipLayout.findViewById(R.id.tv_nav_continue);
        flipLayout.findViewById(R.id.tv_nav_setting).setOnClickListener(v -> showSetting());
        // 地图被拖动后回到跟随车辆
        tvContinue.setOnClickListener(v -> mNaviView.setShowMode(1));
        // Back flips to the other face.
        flipLayout.findViewById(R.id.tv_nav_back).setOnClickListener(v -> mFlipLayout.toggleUp());
        flipLayout.findViewById(R.id.tv_nav_exit).setOnClickListener(v -> {
            // flipLayout's context must be an Activity, since it is cast so the screen can be
            // finished.
            mNavi.stopNavi();
            ((Activity) mFlipLayout.getContext()).finish();
        });
    }

    /**
     * The dialog is created once and reused. The stored state is pushed on every open so it always
     * shows the latest values.
     */
    private void showSetting() {
        if (mSettingDialog == null) {
            mSettingDialog = new NavTypeChooseDialog(mFlipLayout.getContext(), mNaviView, mNavi);
            // mOrientationListener may still be null here. setScreenOrientationChangeListener
            // passes a later listener to the dialog.
            mSettingDialog.setScreenOrientationChangeListener(mOrientationListener);
        }
        mSettingDialog.setRoadType(isEmergency);
        mSettingDialog.setScreenOrientation(isScreenPortrait);
        mSettingDialog.setInfo(mRetainKm, "");
        mSettingDialog.showDialog();
    }

    public void setScreenOrientationChangeListener(NavTypeChooseDialog.ScreenOrientationChangeListener listener) {
        mOrientationListener = listener;
        if (mSettingDialog != null) {
            mSettingDialog.setScreenOrientationChangeListener(listener);
        }
    }

    /** 步行（应急）路线时设置里不提供路线偏好和横竖屏 */
    public void setRoadType(boolean isEmergency) {
        this.isEmergency = isEmergency;
        if (mSettingDialog != null) {
            mSettingDialog.setRoadType(isEmergency);
        }
    }

    public void updateData(NaviInfo naviInfo) {
        // The first two strings from NaviUtil.formatKM are joined with no separator, and the label
        // prefixes them.
        String[] distance = NaviUtil.formatKM(naviInfo.getPathRetainDistance());
        mRetainKm = distance[0] + distance[1];
        tvRetain.setText("剩余 " + mRetainKm);
        // The dialog is refreshed only while it is showing; otherwise showSetting pushes mRetainKm
        // when it opens.
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.setInfo(mRetainKm, "");
        }
    }

    /** 设置弹窗或结束确认正在显示 */
    public boolean isShowSetting() {
        // True when either the settings dialog is open or the layout has flipped to the exit
        // confirmation.
        return (mSettingDialog != null && mSettingDialog.isShowing()) || mFlipLayout.isUp();
    }

    /** 底部条不显示与位置有关的内容 */
    public void setLocationLng(LatLng latLng) {
    }

    /**
     * @param isNav true：地图被拖动、不再跟随车辆，显示“继续导航”
     */
    public void setState(Activity activity, boolean isNav, AMapNavi navi) {
        tvContinue.setVisibility(isNav ? View.VISIBLE : View.GONE);
    }

    public void setScreenOrientation(boolean isScreenPortrait) {
        this.isScreenPortrait = isScreenPortrait;
        if (mSettingDialog != null) {
            mSettingDialog.setScreenOrientation(isScreenPortrait);
        }
    }
}
