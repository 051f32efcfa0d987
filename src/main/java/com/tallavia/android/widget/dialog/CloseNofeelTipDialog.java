/*
 * Asks the user to confirm an action for one plate. OK sends an apply request through UserImpl
 * with the plate from setPlateNo and the fixed value "1". The outcome is kept in noSenseStatus for
 * the caller to read: 1 after a successful request, 2 after cancel or failure.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ShadowMainBtn;
import com.lihang.ShadowLayout;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.Map;

public class CloseNofeelTipDialog extends BaseDialog {

    /**
     * Starts at 2, so the dialog reports 2 unless a request succeeded.
     */
    private int noSenseStatus = 2;
    private String plateNo;

    public CloseNofeelTipDialog(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_close_nofeel_tip, null, false);
        setContentView(v);
        setCanceledOnTouchOutside(false);

        ShadowMainBtn tvOk = (ShadowMainBtn) v.findViewById(R.id.tv_ok);
        // Looked up from the dialog, which already holds v after setContentView.
        ShadowLayout lyCancel = (ShadowLayout) findViewById(R.id.tv_cancle);
        lyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoSenseStatus(2);
                CloseNofeelTipDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that Utils.isFastDoubleClick reports as a quick repeat, so a fast
                // second tap sends no second request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // plateNo has to be set before OK is tapped. The two nulls and "1" are fixed
                // arguments of this request.
                UserImpl.get().apply(plateNo, null, null, "1", new OnLoadDataListener<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> str) {
                        tvOk.setEnabled(true);
                        // The status is set before dismiss, so anything run on dismissal already
                        // sees the new value.
                        setNoSenseStatus(1);
                        CloseNofeelTipDialog.this.dismiss();
                    }

                    @Override
                    public void onFailureWithCode(int code, String msg) {
                        super.onFailureWithCode(code, msg);
                        // On failure, a toast reports the error and the dialog still closes, with
                        // the status at 2.
                        Tip.show(mContext, "操作失败");
                        tvOk.setEnabled(true);
                        setNoSenseStatus(2);
                        CloseNofeelTipDialog.this.dismiss();
                    }
                });
            }
        });
    }

    public int getNoSenseStatus() {
        return noSenseStatus;
    }

    public void setNoSenseStatus(int noSenseStatus) {
        this.noSenseStatus = noSenseStatus;
    }

    public void setPlateNo(String plaNo) {
        this.plateNo = plaNo;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen width minus 40 dp, applied on each show.
        lp.width = Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(lp);
    }
}
