/*
 * Binds one parking item row, showing the parking number and how long ago it was. The elapsed time
 * arrives as a millisecond count and is shown as minutes, hours or days.
 */
package com.tallavia.android.activity.pile;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.entity.ParkItem;
import com.tallavia.android.util.NullUtils;

public class EntryParkingViewHolder extends BaseRecyclerViewHolder<ParkItem> {


    private TextView parkItemView;
    private TextView timeView;

    public EntryParkingViewHolder(Context context, int contentViewID, ViewGroup parent, int layoutID) {
        super(context, contentViewID, parent, layoutID);
        parkItemView = (TextView) this.itemView.findViewById(R.id.parking_view);
        timeView = (TextView) this.itemView.findViewById(R.id.time_view);
    }

    @Override
    public void refreshData(ParkItem data, int position) {
        super.refreshData(data, position);
        parkItemView.setText(data.getParkingNo());
        if (NullUtils.isNotEmpty(data.getHowLong())) {
            // Integer division gives whole minutes. For example, 7,200,000 ms is 120 minutes,
            // which is over 60, so it shows 2 hours. Exactly 60 minutes stays "60分钟前", and 1440
            // minutes reaches 24 hours and shows 1 day.
            long time  = Long.valueOf(data.getHowLong()) / (1000 * 60);
            String result = time  + "分钟前";
            if (time > 60) {
                result = time / 60 + "小时前";
                if (time / 60 >= 24) {
                    result = time / 60 / 24 + "天前";
                }
            }
            timeView.setText(result);
        } else {
            // An empty value is shown as just now.
            timeView.setText("刚刚");
        }


    }
}
