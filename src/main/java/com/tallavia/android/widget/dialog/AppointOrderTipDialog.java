/*
 * Shows a fixed confirmation dialog whose message and OK action the caller supplies through setMsg
 * and setOkClick. A cancel area only dismisses, and touches outside do not close it.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.widget.ShadowMainBtn;
import com.lihang.ShadowLayout;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

public class AppointOrderTipDialog extends BaseDialog {

    private TextView tvMsg;
    private ShadowMainBtn tvOk;

    public AppointOrderTipDialog(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_appoint_order_tip, null, false);
        setContentView(v);
        setCanceledOnTouchOutside(false);
        tvMsg = (TextView) v.findViewById(R.id.tv_msg);
        tvOk = (ShadowMainBtn) v.findViewById(R.id.tv_ok);
        // Looked up on the dialog rather than on v; this finds it because setContentView has
        // already attached v.
        ShadowLayout lyCancel = (ShadowLayout) findViewById(R.id.tv_cancle);
        lyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointOrderTipDialog.this.dismiss();
            }
        });
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * The listener replaces any earlier one. The OK view does not dismiss the dialog by itself, so
     * the listener has to do that if needed.
     */
    public void setOkClick(View.OnClickListener listener){
        tvOk.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen width minus 40 dp, applied again each time the dialog shows.
        lp.width = Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(lp);
    }
}
