/*
 * Runs an order countdown dialog whose cancel and confirm buttons report to a
 * DialogStatusListener. The constructor only stores the starting count. The layout, the throttled
 * button handlers and the first timer post are set up in onCreate, which Dialog runs on the first
 * show. A Runnable on mHandler decrements the count each second, updates the label and calls
 * onFinish at zero, and dismiss stops it through isRunning.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.tallavia.android.util.Constants;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderConfirmCountTimeDialog extends BaseDialog {

    private TextView mTvCountTime;
    private int countTime = 0;
    private boolean isRunning = true;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the dialog.
     */
    private Handler mHandler = new Handler();

    private DialogStatusListener mListerer;

    public OrderConfirmCountTimeDialog(Context context, int countTime) {
        super(context);
        this.countTime = countTime;
    }

    //继续点击取消
    public void resumeCancelClick() {
        // Re-enables the cancel button that its click handler disabled, so another cancel tap can
        // reach the listener.
        findViewById(R.id.cancel_btn).setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_countdown);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes the dialog, so it ends only when dismiss
        // is called.
        setCancelable(false);

        mTvCountTime = (TextView) findViewById(R.id.tv_counttime);
        final ShadowLayout shadowBtn = ((ShadowLayout) findViewById(R.id.cancel_btn));
        RxView.clicks(shadowBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mListerer != null) {
                    // The button is disabled only when a listener exists to handle the click. The
                    // OK button below is handled the same way.
                    shadowBtn.setEnabled(false);
                    mListerer.onClickCancel();
                }

            }
        });

        final ShadowMainBtn okButton = ((ShadowMainBtn) findViewById(R.id.ok_btn));
        RxView.clicks(okButton).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mListerer != null) {
                    okButton.setEnabled(false);
                    mListerer.onClickOk();
                }

            }
        });
        countTime();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isRunning = false;
    }

    private void countTime() {
        // The first tick comes after 100 ms; every later tick is reposted 1000 ms after the
        // previous one.
        mHandler.postDelayed(runnable, 100);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once dismiss clears isRunning, a tick already posted does nothing and posts no
            // successor. The flag is never set back to true, so the countdown does not restart.
            if (isRunning) {
                // The count is decremented before the check, so the starting value is never
                // printed here. With countTime 3, the label reads 02 at 0.1 s, 01 at 1.1 s and 00
                // at 2.1 s, when onFinish fires and the reposting stops.
                countTime--;
                if (countTime <= 0) {
                    if (mListerer != null) {
                        mListerer.onFinish();
                    }
                } else {
                    mHandler.postDelayed(this, 1000);
                }
                if (mTvCountTime != null) {
                    // Values below 10 get a leading "0".
                    mTvCountTime.setText("订单倒计时 " + (countTime > 9 ? String.valueOf(countTime) : "0" + countTime) + "S");
                }
            }
        }
    };

    public void setDialogStatusListener(DialogStatusListener lister) {
        this.mListerer = lister;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(lp);
    }

    public interface DialogStatusListener {

        void onClickCancel();

        void onClickOk();

        void onFinish();
    }
}
