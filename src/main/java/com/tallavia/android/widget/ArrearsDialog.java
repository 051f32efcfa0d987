/*
 * Wraps an AppCompat AlertDialog built from dialog_arrears, which has its own OK and cancel
 * buttons. Button clicks are throttled and forwarded to listeners set through chainable setters.
 * Neither click closes the dialog, so a listener has to call dismiss(). If no listener is set, a
 * click does nothing. An ActivityEndHelper callback is registered to dismiss the dialog.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.jakewharton.rxbinding.view.RxView;
import com.tallavia.android.util.Constants;
import com.widget.lib.utils.ActivityEndHelper;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ArrearsDialog {

	private Context mContext;
	
	private AlertDialog.Builder mDialogBulider;
	
	private AlertDialog mDialog;
	
	private View mView;
	
	/**
	 * Read at click time, so listeners can be set or replaced after construction.
	 */
	private Dialog2OnclickListener okOnClickListener;
	
	private Dialog2OnclickListener cancleOnClickListener;
	
	public ArrearsDialog(Context context) {
		this.mContext = context;
		init();
	}

	private void init(){
		mDialogBulider = new AlertDialog.Builder(mContext, R.style.arrearsDialog);
		mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_arrears, null);
		mDialogBulider.setView(mView);
		// Back and outside touches cannot close the dialog; only code can.
		mDialogBulider.setCancelable(false);
		mDialog = mDialogBulider.create();
		
		final TextView cancelBtn = (TextView) mView.findViewById(R.id.cancel_btn);
		// throttleFirst lets through only the first click in each THROTTLE_TIME window, which
		// blocks double taps from firing the listener twice.
		RxView.clicks(cancelBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void arg0) {
				if(cancleOnClickListener!=null){
					// Passes the AlertDialog and the tapped view so the listener can dismiss the
					// dialog or inspect the button.
					cancleOnClickListener.onClick(mDialog, cancelBtn);
				}
			}
		});
		
		final TextView okBtn = (TextView) mView.findViewById(R.id.ok_btn);
		RxView.clicks(okBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void arg0) {
				if(okOnClickListener!=null){
					okOnClickListener.onClick(mDialog, okBtn);
				}
			}
		});
		
		// The callback closes the dialog when the helper reports that the activity was destroyed.
		new ActivityEndHelper(mContext, new ActivityEndHelper.OnActivityDestroyListener() {
			@Override
			public void onActivityDestroyed() {
				mDialog.dismiss();
			}
		});
	}
	
	/**
	 * Returns this so calls can be chained before show().
	 */
	public ArrearsDialog setOKOnClickListener(Dialog2OnclickListener listener){
		this.okOnClickListener = listener;
		return this;
	}
	
	public ArrearsDialog setCancelClickListener(Dialog2OnclickListener listener){
		this.cancleOnClickListener = listener;
		return this;
	}
	
	public void show(){
		mDialog.show();
	}
	
	public boolean isShowing(){
		return mDialog.isShowing();
	}
		
	public void dismiss(){
		mDialog.dismiss();
	}
	
	
}
