/*
 * Hosts the parking prepayment countdown screen, using ZeroFeeCountDownViewDelegate for its view
 * and supplying no presenters. It sets PAGE_NAME after the base onCreate has run. It closes itself
 * when the carport-lock screen, which the delegate starts with request code 9527, returns
 * RESULT_OK.
 */
package com.tallavia.android.activity.pay.countdown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 停车预付费缴费
 */
public class ZeroFeeCountDownActivity extends PresenterActivity<ZeroFeeCountDownViewDelegate> {

	@Override
	protected IPresenter[] getPresenters() {
		return new IPresenter[0];
	}

	@Override
	protected Class<ZeroFeeCountDownViewDelegate> getDelegateClass() {
		return ZeroFeeCountDownViewDelegate.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 9527 must match the request code the delegate passes to startActivityForResult; any
		// other code or result leaves this screen open.
		if (requestCode == 9527 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PAGE_NAME = "停车预付费缴费";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
