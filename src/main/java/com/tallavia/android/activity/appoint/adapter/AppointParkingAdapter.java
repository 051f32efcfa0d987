/*
 * Fills each row of the parking list from a ReservePark: name, distance, price through
 * Utils.getMoney, and free versus total spaces. The tv_navigation view is registered as a child
 * click target, so taps on it reach the adapter's child-click listener.
 */
package com.tallavia.android.activity.appoint.adapter;

import android.text.TextUtils;

import com.tallavia.android.R;
import com.tallavia.android.entity.reserve.ReservePark;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class AppointParkingAdapter extends BaseQuickAdapter<ReservePark, BaseViewHolder> {

    public AppointParkingAdapter(ArrayList<ReservePark> data) {
        super(R.layout.appoint_parking_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservePark item, int position) {
        String parkName = item.getParkName();
        if(!TextUtils.isEmpty(parkName)){
            int len = parkName.length();
            // A name longer than 12 characters is cut to its first 12 and given "..." (a
            // 15-character name shows 12 plus "..."), while a 12-character name stays whole. An
            // empty or null name skips this step.
            parkName = len > 12 ? parkName.substring(0, 12) + "..." : parkName;
        }
        helper.setText(R.id.tv_park_name, parkName)
                .setText(R.id.tv_navigation, item.getDistance())
                .setText(R.id.tv_price, Utils.getMoney(item.getCost()))
                .addOnClickListener(R.id.tv_navigation)
                .setText(R.id.tv_cw, item.getParkingSpaceSurplus() + "/" + item.getParkingSpaceTotal());
    }
}
