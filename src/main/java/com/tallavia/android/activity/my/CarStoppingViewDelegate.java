/*
 * Looks up the parked-vehicle screen's four views from activity_stopping_car by id into public
 * fields that CarStoppingPresenter reads; initWidget has to run before the presenter uses them.
 */
package com.tallavia.android.activity.my;

import android.support.v7.widget.RecyclerView;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.widget.EmptyView;
import com.tallavia.android.widget.FixViewFlipper;
import com.widget.lib.widget.OverScrollView;

public class CarStoppingViewDelegate extends ViewDelegate {
	
	public EmptyView mEmptyView;
	public OverScrollView mOverScrollView;
	public FixViewFlipper mViewFlipper;
	public RecyclerView recyclerView;
	
	@Override
	public void initWidget() {
		super.initWidget();
		
		// Each cast is unchecked, so a layout view of another type throws ClassCastException here.
		mOverScrollView = (OverScrollView) bindView(R.id.scrollview);
		mViewFlipper = (FixViewFlipper) bindView(R.id.view_flipper);
		recyclerView = (RecyclerView) bindView(R.id.recycler_view);
		mEmptyView = (EmptyView) bindView(R.id.empty_view);
		
	}
	
	@Override
	public int getRootLayoutID() {
		return R.layout.activity_stopping_car;
	}
	
}
