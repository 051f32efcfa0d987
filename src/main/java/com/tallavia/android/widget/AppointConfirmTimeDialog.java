/*
 * Shows a dialog that counts down from 15 and then closes itself. The constructor inflates the
 * layout and starts the timer at once, so the countdown runs from construction, not from show().
 * Each tick is moved to the main thread and written into tv_time, and completion calls dismiss().
 * dismiss() cancels the timer, and show() sets the window width to the screen width minus 40dp.
 */
package com.tallavia.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class AppointConfirmTimeDialog extends BaseDialog {
	
	private Context mContext;
	
	/**
	 * Sets both the number of ticks taken and the starting value shown.
	 */
	private int countTime = 15;
	
	private Subscription timeSucribe;
	
	@SuppressLint("InflateParams")
	public AppointConfirmTimeDialog(Context context) {
		super(context);
		
		this.mContext = context;
		
		setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_time, null,
				false));
		final TextView tvTime = (TextView) findViewById(R.id.tv_time);
		// interval emits 0, 1, 2 and so on, starting without delay, and take(15) keeps 0 through
		// 14, so completion comes right after the 14-second tick.
		timeSucribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(countTime).map(new Func1<Long, Long>() {

			@Override
			public Long call(Long aLong) {
				return aLong;
			}
		}).doOnSubscribe(new Action0() {

			@Override
			public void call() {
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
			@Override
			public void onCompleted() {
				dismiss();
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(Long aLong) {
				// Tick 0 shows 15 and tick 14 shows 1, so 0 is never displayed.
				int time = countTime - aLong.intValue();
				// Pads single digits to two characters, so 9 becomes "09".
				if (time < 10) {
					tvTime.setText("0" + String.valueOf(time));
				} else {
					tvTime.setText(String.valueOf(time));
				}
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// onCompleted also calls dismiss(), so this guard and the null assignment keep the
		// subscription from being cancelled twice.
		if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
			timeSucribe.unsubscribe();
			timeSucribe = null;
		}
	}


	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The context must be a BaseActivity or this cast fails; the 40dp is the total horizontal
		// margin.
		params.width = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay().getWidth() - Res.dp2px(40);

		getWindow().setAttributes(params);
	}


}
