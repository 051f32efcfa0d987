package com.widget.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

public class LoadingDialog extends BaseDialog {


    private String mMsgText;

    private TextView tvMsg;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Takes effect only after onCreate has bound tvMsg. Earlier calls, and null or empty text,
     * change nothing.
     */
    public void setMsgText(String text) {
        if (tvMsg != null && NullUtils.isNotEmpty(text)) {
            this.mMsgText = text;
            tvMsg.setText(text);
        }
    }

    /**
     * Stores the text only. It is shown when set before the first show().
     */
    public void setMsgText(int res) {
        this.mMsgText = Res.getString(res);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.dialog_loading);
        // tvMsg is bound only when text was set beforehand, so the String setter stays inert
        // otherwise.
        if (mMsgText != null) {
            tvMsg = (TextView) findViewById(R.id.tv_text);
            tvMsg.setText(mMsgText);
        }
    }
}
