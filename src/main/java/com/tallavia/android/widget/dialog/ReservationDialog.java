/*
 * Shows a confirmation with cancel and OK buttons, and each button's clicks are throttled to the
 * first within Constants.THROTTLE_TIME milliseconds. On OK, the dialog closes and hands the stored
 * plate number to the callback. setCallbackInterface must be called before the tap, because
 * without a callback OK does nothing and the dialog stays open. Touches outside the dialog do not
 * close it.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.ShadowMainBtn;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @usage: 预约对话框
 */
public class ReservationDialog extends BaseDialog {
    private ShadowMainBtn tvOk;
    private TextView tvMsg;
    private DataCallbackInterface callbackInterface;
    /**
     * Value handed to the callback on OK; null until setCallbackInterface is called.
     */
    private String plateNo;

    public void setCallbackInterface(String plateNo, DataCallbackInterface callbackInterface) {
        this.plateNo = plateNo;
        this.callbackInterface = callbackInterface;
    }

    public ReservationDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reservation, null, false);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        tvMsg = view.findViewById(R.id.tv_msg);
        tvOk = view.findViewById(R.id.tv_ok);

        RxView.clicks(view.findViewById(R.id.tv_cancle))
            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .subscribe((x) -> {
                dismiss();
            });
        RxView.clicks(view.findViewById(R.id.tv_ok))
            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (callbackInterface != null) {
                        // Dismiss runs before the callback, so by the time the callback runs the
                        // dialog has already been asked to close.
                        dismiss();
                        callbackInterface.onCallbackTr(plateNo);
                    }
                }
            });
    }

    public void setOkClick(View.OnClickListener onClickListener) {
        // RxView.clicks works by installing a click listener on the view, so setting another
        // listener here replaces it. After that, the throttled path no longer runs.
        tvOk.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams ps = dialogWindow.getAttributes();
        // Width is the screen width minus 40dp, set once the window exists after super.show.
        ps.width = Res.getScreenX() - Res.dp2px(40);
        dialogWindow.setAttributes(ps);
    }
}
