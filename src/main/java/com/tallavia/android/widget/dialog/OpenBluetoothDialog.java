/*
 * Prompt asking the user to turn Bluetooth on, which closes itself after a countdown. show()
 * starts a one-second timer that writes the remaining seconds onto the cancel text and closes the
 * dialog once the count reaches zero. Cancel, OK and the end of the countdown all go through
 * hideDialog, which dismisses and stops the timer. OK also enables the default adapter when it
 * exists and is off.
 */
package com.tallavia.android.widget.dialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tallavia.android.R;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/*
 * 提示开启蓝牙弹窗
 */
public class OpenBluetoothDialog extends BaseDialog {
	private AlphaTextView mMTv_cancle;
	private Subscription timeSucribe;
	/**
	 * Starting count in seconds. It is read both in map and in take, so changing it changes the
	 * label values and the number of ticks together.
	 */
	private int countTime=10;

	public OpenBluetoothDialog(Context context) {
		super(context);
	}
	//启动计时显示
	private void countTime(){
		// Any earlier countdown is stopped first, so showing again does not leave two timers
		// writing the label.
		if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
			timeSucribe.unsubscribe();
		}
		timeSucribe=Observable.interval(0,1, TimeUnit.SECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<Long, Integer>() {
					@Override
					public Integer call(Long aLong) {
						// Tick n becomes countTime - n: ticks 0 to 10 give 10 down to 0.
						return countTime-aLong.intValue();
					}
				})
				.take(countTime+1)
				.subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {
						hideDialog();
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Integer integer) {
						// mMTv_cancle is set in onCreate; show() calls super.show() before
						// countTime(), so the Dialog has been created by the time ticks arrive.
						mMTv_cancle.setText("取消" + integer + "s");
					}
				});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_open_bluetooth);

		// Only the buttons or the countdown can close the dialog, not a tap outside it.
		setCanceledOnTouchOutside(false);
		 mMTv_cancle = (AlphaTextView) findViewById(R.id.tv_cancle);
		AlphaTextView mMTv_ok = (AlphaTextView) findViewById(R.id.tv_ok);

		mMTv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideDialog();
			}
		});

		mMTv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideDialog();

				// A null adapter means the device has no Bluetooth adapter, and nothing is done;
				// an already enabled adapter is left as it is.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (mBluetoothAdapter != null) {
					if (!mBluetoothAdapter.isEnabled()) {
						mBluetoothAdapter.enable();
					}
				}

			}
		});

	}
	/**
	 * Shared by cancel, OK and countdown completion. Clearing timeSucribe lets the next show()
	 * start a fresh countdown.
	 */
	public void hideDialog() {
			dismiss();
		if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
			timeSucribe.unsubscribe();
			timeSucribe = null;
		}
	}


	@Override
	public void show() {
		super.show();
		countTime();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is Res.getScreenX() minus Res.dp2px(20). It is applied after super.show(), so it
		// replaces whatever width the window had when it appeared.
		lp.width = Res.getScreenX() - Res.dp2px(20);
		dialogWindow.setAttributes(lp);
	}
}
