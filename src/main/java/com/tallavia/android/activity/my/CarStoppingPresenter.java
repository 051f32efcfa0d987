/*
 * Fills the parked-vehicle list: onCreate sets up the delegate's RecyclerView with an adapter over
 * datas, wires item clicks and pull-to-refresh, then calls loadData. loadData fetches vehicles
 * through APIManager.indicator, refills datas in place, flips between the list and the other
 * child, and posts the count on AppBus. The delegate's views must already be bound by initWidget
 * before onCreate runs.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.adapter.BaseRecyclerViewAdapter;
import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.base.adapter.OnRecyclerViewItemClickListener;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.EventData;
import com.tallavia.android.entity.MainVehicle;
import com.tallavia.android.entity.MainVehicleMap;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.AppBus;
import com.tallavia.android.util.Utils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.widget.OverScrollView;

import java.util.ArrayList;
import java.util.List;

public class CarStoppingPresenter extends IPresenter<CarStoppingViewDelegate> {
	
	private BaseRecyclerViewAdapter adapter;
	/**
	 * The adapter holds this same list object, so loadData clears and refills it in place and then
	 * notifies the adapter.
	 */
	private List<MainVehicle> datas = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		delegate.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		adapter = new BaseRecyclerViewAdapter<MainVehicle>(context, datas) {
			@Override
			public BaseRecyclerViewHolder onCreateChildrenViewHolder(ViewGroup parent, int viewType) {
				return new CarStoppingViewHolder(CarStoppingPresenter.this.context, R.layout.item_stopping_car, parent, viewType);
			}
		};
		this.adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<MainVehicle>() {
			@Override
			public void onItemClick(View view, MainVehicle mainVehicle, int position) {
				// A parkingType of 2 opens the reservation detail by recordId; every other value
				// queries order status by orderNo.
				if (mainVehicle.getParkingType() == 2) {
					Utils.reserOrderDetail(CarStoppingPresenter.this.context, String.valueOf(mainVehicle.getRecordId()), "", null);
				} else {
					Utils.queryOrderStatus(CarStoppingPresenter.this.context, mainVehicle.getOrderNo(), "", new OnOrderStatusListener() {
						@Override
						public void codeEqual(OrderStatus paramOrderStatus) {
						}
						
						@Override
						public void onFailure(String paramString) {
						}
						
						@Override
						public void onSuccess(Object paramObject) {
						}
					});
				}
			}
		});
		
		delegate.recyclerView.setAdapter(this.adapter);
		delegate.mEmptyView.setText("暂无暂停车辆");
		// Pulling the header reloads the whole list; the footer does nothing.
		delegate.mOverScrollView.setOverScrollListener(new OverScrollView.OverScrollListener() {
			
			@Override
			public void headerScroll() {
				CarStoppingPresenter.this.loadData();
			}
			
			@Override
			public void footerScroll() {
			
			}
		});
		
		loadData();
	}
	
	private void loadData() {
		APIManager.get().indicator(new OnLoadDataListener<MainVehicleMap>() {
			@Override
			public void onSuccess(MainVehicleMap data) {
				
				// The list is cleared before the size check, so an empty result leaves the list
				// empty.
				datas.clear();
				if (data.getList().size() > 0) {
					for (MainVehicle vehicle : data.getList()) {
						// Every vehicle's type is set to 1 before it is added.
						vehicle.setType(1);
					}
					datas.addAll(data.getList());
					
					delegate.mViewFlipper.setDisplayedChild(0);
					
				} else {
					
					// Child 1 is shown only when the server returned no vehicles.
					delegate.mViewFlipper.setDisplayedChild(1);
				}
				
				adapter.notifyDataSetChanged();
				
				// The count is posted even when it is zero. On failure nothing is posted and the
				// old list stays.
				AppBus.getInstance().post(new EventData(datas.size(), "com.tallavia.android.car.stop.change"));
			}
			
			@Override
			public void onFailure(String message) {
				
			}
		});
	}
	
	@Override
	public void onDestroy() {
	
	}
	
	@Override
	public void onResume() {
	
	}
	
	@Override
	public void onPause() {
	
	}
	
	@Override
	public void onStart() {
	
	}
	
	@Override
	public void onStop() {
	
	}
	
}
