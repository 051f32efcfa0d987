/*
 * Shows a bottom-anchored, full-width sheet with the given park name and a choose-time button. A
 * tap on that button calls the callback's onClickItem and then dismisses. The park name and
 * callback are fixed at construction. The layout is built in the constructor, while onCreate only
 * moves the window to the bottom.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class AppointTimeSelectDialog extends BaseDialog{

    private String mParkName;

    private DataCallbackInterface callbackInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow(); //得到弹出框的窗口
        mWindow.setGravity(Gravity.BOTTOM); //设置底部弹出，也可根据重心设置从左边、顶部、右面弹出
    }

    public AppointTimeSelectDialog(Context context,String parkName, DataCallbackInterface callbackInterface) {
        super(context);
        this.mParkName = parkName;
        this.callbackInterface = callbackInterface;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_appoint_time_select, null, false);
        ButterKnife.bind(this, v);
        setContentView(v);
        setCanceledOnTouchOutside(true);
        ((MediumTextView)v.findViewById(R.id.tv_park_name)).setText(mParkName);

        final AppointTimeSelectDialog dialog = this;

        AlphaTextView tvChooseTime = (AlphaTextView)v.findViewById(R.id.tv_choose_time);
        // Throttled so taps within Constants.THROTTLE_TIME count once. The empty string and 0 are
        // the fixed arguments this dialog passes. A null callback leaves the dialog open.
        RxView.clicks(tvChooseTime).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            if (callbackInterface != null) {
                callbackInterface.onClickItem("", 0);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the full screen width, unlike the dialogs here that leave 40 dp, so the sheet spans
        // edge to edge.
        lp.width = Res.getScreenX();
        window.setAttributes(lp);
    }
}
