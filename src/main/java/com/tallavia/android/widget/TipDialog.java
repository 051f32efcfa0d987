/*
 * Confirmation dialog with a message and two buttons, configured through chained setters that may
 * run before or after onCreate. Each setter stores its text in a field and, if the view already
 * exists, shows it at once; onCreate later applies any stored text, so call order does not matter.
 * Button clicks are throttled to one per Constants.THROTTLE_TIME ms on the main thread and
 * forwarded to whichever listener is stored at that moment.
 */
package com.tallavia.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TipDialog extends Dialog
{

    private String tipContent;

    private String cancelBtnText;

    private String okBtnText;

    private DialogOnclickListener cancleOnClickListener;

    private DialogOnclickListener okOnClickListener;

    private TextView tipTextView;

    private TextView cancelBtn;

    private TextView okBtn;

    /**
     * Self reference set in onCreate so the anonymous Action1 callbacks can hand the dialog to the
     * listeners.
     */
    private TipDialog dialog;

    public TipDialog(Context context) {
        super(context, R.style.arrearsDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = this;
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);
        tipTextView = (TextView) findViewById(R.id.tip_content);
        if (NullUtils.isNotEmpty(tipContent)) {
            tipTextView.setText(tipContent);
        }
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        if (NullUtils.isNotEmpty(cancelBtnText)) {
            cancelBtn.setText(cancelBtnText);
        }

        // throttleFirst passes the first click and drops further clicks within THROTTLE_TIME ms.
        // The listener field is read when a click arrives, so a listener set after onCreate still
        // takes effect. The dialog does not dismiss itself, and the third onClick argument is null
        // in both calls here.
        RxView.clicks(cancelBtn)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cancleOnClickListener != null) {
                            cancleOnClickListener.onClick(dialog, cancelBtn, null);
                        }
                    }
                });

        okBtn = (TextView) findViewById(R.id.ok_btn);
        if (NullUtils.isNotEmpty(okBtnText)) {
            okBtn.setText(okBtnText);
        }
        RxView.clicks(okBtn)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (okOnClickListener != null) {
                            okOnClickListener.onClick(dialog, okBtn, null);
                        }
                    }
                });
    }

    public TipDialog setTipContent(String tipContent) {
        // Input that NullUtils.isNotEmpty rejects leaves the stored text and the view as they
        // were; otherwise the text is kept for onCreate and, once the view exists, shown at once.
        if (NullUtils.isNotEmpty(tipContent)) {
            this.tipContent = tipContent;
            if (tipTextView != null) {
                tipTextView.setText(tipContent);
            }
        }
        return this;
    }

    public TipDialog setOKOnClickListener(DialogOnclickListener okOnClickListener) {
        return setOKOnClickListener("", okOnClickListener);
    }

    public TipDialog setOKOnClickListener(String okBtnText, DialogOnclickListener okOnClickListener) {
        if (NullUtils.isNotEmpty(okBtnText)) {
            this.okBtnText = okBtnText;
            if (okBtn != null) {
                okBtn.setText(okBtnText);
            }
        }
        // The listener is replaced, even by null, whether or not the label was accepted.
        this.okOnClickListener = okOnClickListener;
        return this;
    }

    public TipDialog setCancelClickListener(DialogOnclickListener cancelClickListener) {
        return setCancelClickListener("", cancelClickListener);
    }

    public TipDialog setCancelClickListener(String cancelBtnText, DialogOnclickListener cancelClickListener) {
        if (NullUtils.isNotEmpty(cancelBtnText)) {
            this.cancelBtnText = cancelBtnText;
            if (cancelBtn != null) {
                cancelBtn.setText(cancelBtnText);
            }
        }
        this.cancleOnClickListener = cancelClickListener;
        return this;
    }
}
