/*
 * Lists parking spaces with their name, a charging label and a check box marking the space whose
 * id was passed to the constructor.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.reserve.ReserveParkItem;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class OtherCarportAdapter extends EasyAdapter<ReserveParkItem.ParkItem> {
    /**
     * Id of the space shown as checked; it is set only in the constructor.
     */
    private String parkItemId;

    public OtherCarportAdapter(Context context, ArrayList<ReserveParkItem.ParkItem> dataArr, String parkItemId) {
        super(context, dataArr, R.layout.layout_item_carport);
        this.parkItemId = parkItemId;
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, ReserveParkItem.ParkItem entity, int position) {
        super.updateItem(holder, entity, position);
        TextView tvNo = ViewHolder.get(holder.itemView, R.id.tv_parkItemno);
        TextView tvState = ViewHolder.get(holder.itemView, R.id.tv_elecstate);
        CheckBox checkBox = ViewHolder.get(holder.itemView, R.id.cb_check);
        tvNo.setText(entity.getParkItemName());
        // The charging label is hidden only when getChargingStatus() is 0; any other value shows
        // it.
        if (entity.getChargingStatus() == 0)
            tvState.setVisibility(View.GONE);
        else
            tvState.setVisibility(View.VISIBLE);
        // Both branches set the check box explicitly because row views are reused; a null or empty
        // parkItemId leaves every box unchecked.
        if (NullUtils.isNotEmpty(parkItemId) && parkItemId.equals(entity.getParkItemId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
