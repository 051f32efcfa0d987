/*
 * Lists points history entries, each showing the signed point change, its channel text and its
 * time. Gains are prefixed with "+" and drawn in the app color. Zero and negative values keep
 * their own text and use a dark color.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.PointsDetails;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class IntegralAdapter extends EasyAdapter<PointsDetails.PointsDetailsItem> {

	public IntegralAdapter(Context context,
			ArrayList<PointsDetails.PointsDetailsItem> datas) {
		super(context, datas, R.layout.item_integral);
	}

	@Override
	public void updateItem(RecyclerView.ViewHolder holder,
			PointsDetails.PointsDetailsItem item, int posit) {
		// The base binding runs first, and this method then sets the three text views found by id
		// on the row.
		super.updateItem(holder, item, posit);
		TextView tvNumber = ViewHolder.get(holder.itemView, R.id.tv_integral);
		TextView tvDetails = ViewHolder.get(holder.itemView, R.id.tv_details);
		TextView tvTime = ViewHolder.get(holder.itemView, R.id.tv_time);
		String text = String.valueOf(item.getNumber());
		// Only strictly positive values get the "+" prefix. For example, 5 shows "+5", -3 shows
		// "-3" through String.valueOf, and 0 shows "0" in the dark color.
		if(item.getNumber() > 0){
			text = "+"+text;
			tvNumber.setTextColor(Res.getColor(R.color.app_new_color));
		}else{
			tvNumber.setTextColor(Res.getColor(R.color.color_333));
		}
		tvNumber.setText(text);
		tvDetails.setText(item.getChannel());
		tvTime.setText(item.getTime());

	}
}
