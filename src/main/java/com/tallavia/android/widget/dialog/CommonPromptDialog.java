/*
 * A two-button prompt built on MyAlertDialog. Confirm calls callback.onCallbackModel(null). The
 * cancel button, the back key and any other cancel call onCallbackModel2(null).
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.widget.lib.dialog.MyAlertDialog;

/**
 * 标题、内容与“取消”“确定”两个按钮的提示框。确定回调 onCallbackModel，取消（含返回键）回调 onCallbackModel2。
 */
public class CommonPromptDialog extends MyAlertDialog {

    public CommonPromptDialog(Context context, String title, DataCallbackInterface callback) {
        super(context);
        setTitle(title);
        setCanceledOnTouchOutside(false);
        // callback must not be null, because the lambdas call it directly when a button is pressed
        // or the dialog is cancelled.
        setNegativeButton(R.string.cancel, dialog -> callback.onCallbackModel2(null));
        setPositiveButton("确定", dialog -> callback.onCallbackModel(null));
        setOnCancelListener(dialog -> callback.onCallbackModel2(null));
    }

    public void setTvContent(String content) {
        setMessage(content);
    }

    /** 是否显示“取消”按钮 */
    public void setCancleVisibility(boolean visible) {
        // The divider is hidden together with the button so no lone line remains. Both ids must
        // exist in the inflated layout, since findViewById returns null otherwise.
        findViewById(R.id.tv_negative).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_button_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
