/*
 * Loading indicator dialog with an optional message. The text set with a String is shown straight
 * away if the view already exists, and is otherwise applied in onCreate. The resource-id overload
 * only stores its text, so that text reaches the screen only if it is set before onCreate runs.
 */
package com.widget.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

public class LoadingDialog extends BaseDialog {


    private String mMsgText;

    /**
     * Stays null until onCreate. setMsgText(String) checks it to decide whether to update the
     * screen now.
     */
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Null or empty text changes nothing.
     */
    public void setMsgText(String text) {
        if (NullUtils.isNotEmpty(text)) {
            this.mMsgText = text;
            if (tvMsg != null) {
                tvMsg.setText(text);
            }
        }
    }

    public void setMsgText(int res) {
        // Unlike the String overload, this neither filters empty text nor updates tvMsg.
        this.mMsgText = Res.getString(res);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.dialog_loading);
        tvMsg = (TextView) findViewById(R.id.tv_text);
        // Without a stored message, the layout's default text in tv_text remains.
        if (mMsgText != null) {
            tvMsg.setText(mMsgText);
        }
    }
}
