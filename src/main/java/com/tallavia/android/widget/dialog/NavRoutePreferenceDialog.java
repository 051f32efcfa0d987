/*
 * Bottom dialog that lets the user switch the navigation route preference. Each radio change asks
 * AMapNavi at once to recalculate the route with that button's strategy code, so closing or
 * confirming only hides the dialog and applies nothing further. setScreenOrientation sizes the
 * panel for landscape or portrait and passes the orientation on to the base dialog.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.tallavia.android.R;
import com.tallavia.android.widget.MultiLineRadioGroup;
import com.widget.lib.utils.Res;

public class NavRoutePreferenceDialog extends BottomAutoCloseDialog {

    private int checkIndex = 0;

    private ViewHolder viewHolder;

    public NavRoutePreferenceDialog(Context context, AMapNaviView naviView, final AMapNavi aMapNavi) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nav_route_preference, null, false);
        setFB_AddCustomView(view);
        viewHolder = new ViewHolder(view);

        viewHolder.routeClose.setOnClickListener(v -> dismiss());
        // The recommend button is checked without firing the listener, so opening the dialog does
        // not trigger a recalculation.
        viewHolder.routeRg.setCheckWithoutNotif(R.id.routeRecommend);
        viewHolder.routeRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.routeRecommend) {
                aMapNavi.reCalculateRoute(10);
            } else {
                // An id that matches none of these branches recalculates nothing.
                if (checkedId == R.id.routeJam) {
                    //躲避拥堵
                    aMapNavi.reCalculateRoute(4);
                } else if (checkedId == R.id.routeSpeed) {
                    //速度优先
                    aMapNavi.reCalculateRoute(0);
                } else if (checkedId == R.id.routeHighRoad) {
                    //高速优先
                    aMapNavi.reCalculateRoute(18);
                } else if (checkedId == R.id.routeExpressway) {
                    aMapNavi.reCalculateRoute(19);
                } else if (checkedId == R.id.routeAvoidExpressway) {
                    //避免走高速
                    aMapNavi.reCalculateRoute(13);
                }
            }

        });
        viewHolder.routeConfirm.setOnClickListener(v -> NavRoutePreferenceDialog.this.dismiss());

    }

    /**
     * Landscape stretches the panel to full width; otherwise its width is 47 percent of the screen
     * height, e.g. 902 px when Res.getScreenY() returns 1920. The cast means llRouteRoot must sit
     * inside a LinearLayout parent.
     */
    public void setScreenOrientation(boolean isLandscape) {
        int screenY = Res.getScreenY();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.llRouteRoot.getLayoutParams();
        if(isLandscape){
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }else {
            layoutParams.width = (int)(screenY * 0.47);
        }
        viewHolder.llRouteRoot.setLayoutParams(layoutParams);
        setBaseLayoutOrientation(isLandscape);
    }

    /**
     * Holds the four views bound from the dialog layout; its fields are package-private so the
     * binder can assign them.
     */
    static class ViewHolder {

        @Bind(R.id.llRouteRoot)
        LinearLayout llRouteRoot;

        @Bind(R.id.routeClose)
        ImageView routeClose;

        @Bind(R.id.routeRg)
        MultiLineRadioGroup routeRg;

        @Bind(R.id.routeConfirm)
        TextView routeConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
