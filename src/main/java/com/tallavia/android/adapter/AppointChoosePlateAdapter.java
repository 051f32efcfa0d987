/*
 * Shows the user's plates as a single-choice list with a check mark on the selected row. A tap
 * selects a plate only when its status is 0; any other status shows a tip and keeps the current
 * selection. The selected index is kept in the adapter, and every tap that changes it refreshes
 * the whole list.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.Plate;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Tip;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class AppointChoosePlateAdapter extends EasyAdapter<Plate> {

    /**
     * Position in mData. It starts at 0, so the first plate is checked before any tap, unless
     * its status makes it unselectable, in which case no row shows checked.
     */
    private int selectPostion = 0;

    public AppointChoosePlateAdapter(Context context, ArrayList<Plate> list) {
        super(context, list, R.layout.appoint_item_plate);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A plate with a non-zero status can't be chosen, so the tap neither moves
                // selectPostion nor refreshes the list.
                if (mData.get(position).getStatus() != 0){
                    Tip.show(mContext, "车辆已在该车场内");
                } else {
                    selectPostion = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, Plate item, int position) {
        super.updateItem(holder, item, position);
        TextView tvPlate = (TextView) ViewHolder.get(holder.itemView, R.id.tv_plate);
        ImageView ivCheck = (ImageView) ViewHolder.get(holder.itemView, R.id.iv_check);

        tvPlate.setText(item.getPlateNo());
        // Both conditions are needed. With selectPostion at 0 and plate 0 at status 1, the first
        // row stays unchecked and so does every other row.
        if (position == selectPostion && item.getStatus() == 0) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so plate rows stay aligned
            // whether or not they are checked.
            ivCheck.setVisibility(View.INVISIBLE);
        }
    }
}
