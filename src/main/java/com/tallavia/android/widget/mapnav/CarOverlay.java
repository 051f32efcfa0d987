/*
 * Draws the car marker on an AMap. On each draw, the ImageView holding the car icon is rotated and
 * turned into the bitmap of a new marker at the position. The camera then moves to that position
 * at its current zoom.
 */
package com.tallavia.android.widget.mapnav;

import android.content.Context;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.tallavia.android.R;

/**
 * 导航中自绘的车标（导航视图自带的车标已关闭）：每次定位把车标移到新位置、车头朝行驶方向，镜头跟随车辆。
 */
public class CarOverlay {

    private final ImageView mCarView;
    private Marker mCarMarker;

    public CarOverlay(Context context, AMapNaviView naviView) {
        mCarView = new ImageView(context);
        mCarView.setImageResource(R.drawable.ic_nav_car_head);
    }

    /**
     * @param bearing 行驶方向，正北为 0，顺时针度数
     */
    public void draw(AMap map, LatLng position, float bearing) {
        if (map == null || position == null) {
            return;
        }
        // The previous marker is removed before the new one is added, so only one car shows.
        if (mCarMarker != null) {
            mCarMarker.remove();
        }
        mCarView.setRotation(bearing);
        // An anchor of 0.5, 0.5 centers the icon on the position. rotateAngle gets 360 - bearing,
        // so a bearing of 90 gives 270.
        mCarMarker = map.addMarker(new MarkerOptions().position(position).anchor(0.5f, 0.5f)
                .rotateAngle(360 - bearing)
                .icon(BitmapDescriptorFactory.fromView(mCarView)));
        // Reusing the camera's current zoom keeps whatever zoom the user chose across updates.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, map.getCameraPosition().zoom));
    }
}
