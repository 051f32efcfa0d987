/*
 * A dialog with one text field for entering a pile number. onCreate sets the layout and wires
 * throttled cancel and confirm buttons. showDilog shows it and opens the keyboard shortly after.
 * Confirm rejects an empty or blank entry with a tip and keeps the dialog open. Otherwise it
 * passes the trimmed text, with "1" appended, to the listener set by setOnClickListener, then
 * dismisses.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tallavia.android.R;
import com.jakewharton.rxbinding.view.RxView;
import com.tallavia.android.util.Constants;
import com.widget.lib.common.Alib;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 输入充电桩编号
 */

public class InputPileNumDialog extends BaseDialog {

    private EditText mEditText;
    private DialogOnclickListener mOnClickListener;

    public InputPileNumDialog(Context context) {
        super(context);
    }

    public InputPileNumDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inputpilenum);
        // Touching outside the dialog closes it, as Cancel does.
        setCanceledOnTouchOutside(true);
        // Assigned only here, and onCreate runs on the first show, so mEditText is null until
        // then.
        mEditText = (EditText) findViewById(R.id.edittext);

        RxView.clicks(findViewById(R.id.cancel_btn))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });

        RxView.clicks(findViewById(R.id.ok_btn))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Trimmed first, so an entry of only spaces counts as empty.
                        String pileId = mEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(pileId)){
                            Tip.show(getContext(), "充电桩编号不能为空");
                            return;
                        }

                        if (mOnClickListener != null)
                            mOnClickListener.onClick(pileId + "1");
                        dismiss();
                    }
                });
    }

    public void showDilog() {
        show();
        // Runs 300 ms later on the UI thread, after show has created the dialog and mEditText, so
        // the keyboard opens for a field in a shown window.
        RunUtils.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Alib.openSoftKeyboard(mEditText);
            }
        }, 300);
    }

    public void setOnClickListener(DialogOnclickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Receives the confirmed, trimmed entry with its appended suffix.
     */
    public interface DialogOnclickListener{
        public void onClick(String impl);
    }

}
