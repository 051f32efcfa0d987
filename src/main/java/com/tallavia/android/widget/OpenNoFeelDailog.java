/*
 * Presents the authorization dialog that turns the service on for one plate. The open button sends
 * setNoSenseParam(2, plateNo, ...) through UserImpl only while the agreement checkbox is ticked,
 * and on success this dialog is replaced by a NoFeelingStateDialog in its success mode. The
 * checkbox controls the open button's enabled state, background and shadow through
 * setBackgroundResource, both at construction and on every change. setData supplies the plate and
 * the limit text and should be called before the button is pressed. noSenseStatus stays 1 unless
 * the request succeeds, when it becomes 2.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.event.NoFeelEvent;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.JustifyTextView;

import java.util.concurrent.TimeUnit;

public class OpenNoFeelDailog extends BaseDialog {


    /**
     * Starts at 1, the value written back on failure, so only a successful request changes it.
     */
    private int noSenseStatus = 1;
    private DialogInterface.OnDismissListener mSuccessDismissListener;
    private Context mContext;
    private String plateNo;

    @Bind(R.id.tv_order_max)
    JustifyTextView mTvOrderMax;
    @Bind(R.id.tv_agreement)
    CSSTextView cssTextView;
    @Bind(R.id.cbx_check)
    CheckBox mCbxCheck;
    @Bind(R.id.tv_open)
    ShadowMainBtn mTvOpen;

    public OpenNoFeelDailog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_nofeel, null, false);
        // Binding must come before the click and checkbox setup below, because that setup
        // dereferences the bound fields.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // throttleFirst lets only the first click through in each THROTTLE_TIME-millisecond
        // window, so rapid taps start at most one request per window.
        RxView.clicks(mTvOpen).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe((v) -> {
            requestOpen(mCbxCheck.isChecked());
        });

        cssTextView.setText(R.string.app_shared_payment);
        // Syncs the button with the checkbox's initial state, because the change listener only
        // fires on later changes.
        setBackgroundResource(mCbxCheck.isChecked());
        // Only the quoted agreement title inside the text is recolored and made clickable, and a
        // tap on it opens the agreement screen.
        cssTextView.setTextArrColor("《美天停车无感支付扣款授权协议》", Res.getColor(R.color.color_ff8421), (v) -> {
            OpenUtils.openNoFeelArgeementActivity(mContext);
        });

        mCbxCheck.setOnCheckedChangeListener((v, isChecked) -> {
            setBackgroundResource(mCbxCheck.isChecked());
        });
    }



    public int getNoSenseStatus() {
        return noSenseStatus;
    }

    public void setNoSenseStatus(int noSenseStatus) {
        this.noSenseStatus = noSenseStatus;
    }

    private void setBackgroundResource(boolean is) {

        mTvOpen.setEnabled(is);
        mTvOpen.setBackgroundResource(is ? R.drawable.app_new_btn_gradient_r10 : R.drawable.shape_919397_r10);
        mTvOpen.post(new Runnable() {
            @Override
            public void run() {
                // The shadow color is posted to run later on the view's thread rather than set
                // immediately. The lambda captures the is value the method was called with.
                mTvOpen.setmShadowColor(Color.parseColor(is ? "#4dff8421" : "#4d919397"));
            }
        });

    }

    /**
     * 设置车牌号
     */
    public void setData(NoFeelEvent noFeelEvent, String plate) {
        plateNo = plate;
        if (noFeelEvent != null){
            // Both limits go through Integer.parseInt, so a null or non-numeric limit throws
            // NumberFormatException here. A null event leaves the layout's text unchanged, but the
            // plate is still stored above.
            mTvOrderMax.setText("单次最高"+ Utils.getMoneys(Integer.parseInt(noFeelEvent.getNoSenseOrderLimit())) + "元, 且当日无感支付总金额≤"+Utils.getMoneys(Integer.parseInt(noFeelEvent.getNoSenseDayLimit()))+", 无需手动操作支付");
        }
    }



    /**
     * 开通免密无感服务
     */
    private void requestOpen(boolean open) {
        if (open) {
            // Disabled while the request runs. On success the dialog is dismissed, and on failure
            // the button is re-enabled after the dismiss.
            mTvOpen.setEnabled(false);
            UserImpl.get().setNoSenseParam(2,plateNo, new OnLoadDataListener<Object>() {
                @Override
                public void onSuccess(Object response) {
                    mTvOpen.setEnabled(true);
                    setNoSenseStatus(2);
                    dismiss();
                    // The success notice is a separate dialog built on the same context and shown
                    // after this one is dismissed.
                    NoFeelingStateDialog noFeelingStateDialog = new NoFeelingStateDialog(mContext);
                    if (mSuccessDismissListener != null) {
                        noFeelingStateDialog.setOnDismissListener(mSuccessDismissListener);
                    }
                    noFeelingStateDialog.showOpenSuccessDialog();

                }

                @Override
                public void onFailure(String msg) {
                    setNoSenseStatus(1);
                    dismiss();
                    Tip.show(mContext, "操作失败");
                    mTvOpen.setEnabled(true);

                }
            });

        }else {
            // With the box unchecked, no request is sent and only a tip is shown.
            Tip.show(mContext,"请同意授权协议");
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, on a 1080-pixel screen where dp2px(40) yields 120, the width is 960 pixels.
        lp.width =  Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(lp);
    }
}
