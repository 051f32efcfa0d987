/*
 * A suggestion panel for changing the navigation destination, shown inside the given container.
 * showChangeEndDialog replaces any current panel with a newly inflated one, and hideDialog removes
 * it and clears mView. Accepting stops AMapNavi, opens navigation to the suggested park's
 * coordinates and id, and finishes this Activity.
 */
package com.tallavia.android.widget.mapnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.tallavia.android.R;
import com.tallavia.android.entity.ChangePark;
import com.tallavia.android.util.OpenUtils;

/**
 * 导航途中目的地车位紧张时，底部弹出的推荐换停车场提示：“前往该停车场”结束本次导航并导航到推荐的停车场，“不用了”关闭提示。
 */
public class NavEndChangeView {

    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final AMapNavi mNavi;
    private View mView;

    public NavEndChangeView(Activity activity, ViewGroup container, AMapNavi navi) {
        mActivity = activity;
        mContainer = container;
        mNavi = navi;
    }

    public void showChangeEndDialog(ChangePark.Park park) {
        // Removing the old view first keeps at most one panel in the container.
        hideDialog();
        // attachToRoot false uses the container's layout params, but the view is attached only by
        // the addView at the end.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.layout_nav_end_change, mContainer, false);
        ((TextView) mView.findViewById(R.id.tv_change_park_name)).setText("推荐前往：" + park.getTargetParkName());
        mView.findViewById(R.id.tv_change_cancel).setOnClickListener(v -> hideDialog());
        mView.findViewById(R.id.tv_change_ok).setOnClickListener(v -> {
            hideDialog();
            mNavi.stopNavi();
            // LatLonPoint takes latitude first, then longitude.
            OpenUtils.openNavigationActivity(mActivity, new LatLonPoint(park.getTargetLat(), park.getTargetLng()),
                    park.getTargetParkId());
            mActivity.finish();
        });
        mContainer.addView(mView);
    }

    public boolean isShow() {
        // Also false if other code has already taken the view out of its parent.
        return mView != null && mView.getParent() != null;
    }

    public void hideDialog() {
        if (mView != null) {
            mContainer.removeView(mView);
            mView = null;
        }
    }
}
