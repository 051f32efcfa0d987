/*
 * Hosts the parked-vehicle screen: the PresenterActivity base pairs a CarStoppingViewDelegate with
 * one CarStoppingPresenter, and onCreate sets PAGE_NAME after the base setup.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 *在停车辆
 */
public class CarStoppingActivty extends PresenterActivity<CarStoppingViewDelegate> {
	
	@Override
	protected IPresenter[] getPresenters() {
		return new IPresenter[]{
				new CarStoppingPresenter(),
		};
	}
	
	@Override
	protected Class<CarStoppingViewDelegate> getDelegateClass() {
		return CarStoppingViewDelegate.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PAGE_NAME = "在停车辆";
	}
	
}
