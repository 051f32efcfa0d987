/*
 * Shows a dialog with a close button and two choice buttons. Each choice forwards the click to a
 * DataCallbackInterface and then dismisses. Butter Knife binds the buttons from the inflated
 * layout in the constructor. RxBinding throttles the clicks, so repeated taps within
 * Constants.THROTTLE_TIME count once. setPlateNo must supply the callback before either choice
 * button does anything.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.jakewharton.rxbinding.view.RxView;
import com.tallavia.android.util.Constants;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class AddPlateDialog extends BaseDialog {
    @Bind(R.id.but_add_photo_close)
    AlphaImageView butClose;
    @Bind(R.id.but_add_photo_left)
    AlphaTextView butLeft;
    @Bind(R.id.but_add_photo_right)
    AlphaTextView butRight;
    private String plateNo;
    private DataCallbackInterface callbackInterface;

    public void setPlateNo(String plateNo, DataCallbackInterface callbackInterface) {
        this.plateNo = plateNo;
        this.callbackInterface = callbackInterface;
    }

    public AddPlateDialog(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_add_plate, null, false);
        // Binding has to run before the RxView.clicks calls below, which read the bound fields.
        ButterKnife.bind(this, v);
        setContentView(v);
        setCanceledOnTouchOutside(true);
        final AddPlateDialog dialog = this;
        RxView.clicks(butClose).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        RxView.clicks(butLeft).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            // With no callback set, the left button does nothing and the dialog stays open.
            if (dialog.callbackInterface != null) {
                dialog.callbackInterface.onCallbackModel(aVoid);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        RxView.clicks(butRight).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            if (dialog.callbackInterface != null) {
                // The right button reports through onCallbackModel2 instead, with the same dismiss
                // rule.
                dialog.callbackInterface.onCallbackModel2(aVoid);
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
        // Runs after super.show() on every show. The width becomes the screen width less 40 dp,
        // e.g. 1080 px less 120 px on a 3x-density screen.
        lp.width = Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(lp);
    }
}
