/*
 * Displays one vehicle row with its 1-based index and a spaced plate number, and reports taps on
 * the close button through the base holder's item click listener.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.entity.Plate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import com.tallavia.android.util.Constants;

public class PlateManagerViewHolder extends BaseRecyclerViewHolder<Plate> {

    private TextView numberView;
    private TextView plateView;

    public PlateManagerViewHolder(Context context, int layoutId, ViewGroup parent, int viewType) {
        super(context, layoutId, parent, viewType);
        numberView = (TextView) itemView.findViewById(R.id.number_view);
        plateView = (TextView) itemView.findViewById(R.id.plate_view);

        // Close clicks are throttled by Constants.THROTTLE_TIME. data and position are read when a
        // click fires, not when the holder is built, so the callback gets whatever values the
        // holder holds at that moment.
        RxView.clicks(itemView.findViewById(R.id.btn_close)).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no listener set, the click is dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView.findViewById(R.id.btn_close), data, position);
                }
            }
        });
    }

    @Override
    public void refreshData(Plate plate, int position) {
        super.refreshData(plate, position);

        // position is 0-based, so the first row shows 1.
        numberView.setText((position + 1) + "");
        StringBuffer plateBuffer = new StringBuffer(plate.getPlateNo());
        // A space goes after the second character, so AB12345 shows as AB 12345. The plate number
        // must have at least two characters for insert to accept offset 2.
        plateBuffer.insert(2, " ");
        plateView.setText(plateBuffer);
    }
}
