/*
 * Draws one MainVehicle row of the parked-vehicle list: the constructor finds the row's views once
 * in the inflated item layout, and refreshData writes the plate number and park name on each bind.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.entity.MainVehicle;

public class CarStoppingViewHolder extends BaseRecyclerViewHolder<MainVehicle> {
	
	private TextView addrText;
	private TextView plateView;
	private TextView statusText;
	
	public CarStoppingViewHolder(Context context, int layoutId, ViewGroup viewGroup, int viewType) {
		super(context, layoutId, viewGroup, viewType);
		plateView = (TextView) itemView.findViewById(R.id.plate_view);
		addrText = (TextView) itemView.findViewById(R.id.parking_name_view);
		statusText = (TextView) itemView.findViewById(R.id.status_view);
	}
	
	@Override
	public void refreshData(MainVehicle mainVehicle, int position) {
		// The base class handles the item first, then the two text views are filled.
		super.refreshData(mainVehicle, position);
		plateView.setText(mainVehicle.getPlateNo());
		addrText.setText(mainVehicle.getParkName());
	}
}
