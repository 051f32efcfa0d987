/*
 * Connecting indicator dialog with an optional message. The message is only stored by setMsgText
 * and applied in onCreate, so it must be set before the dialog is first created; later calls don't
 * change the text already shown.
 */
package com.widget.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

public class ConnectingDialog extends BaseDialog {


    private String mMsgText;

    public ConnectingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ConnectingDialog(Context context, int theme) {
        super(context, theme);
        // Outside touches never cancel it, whichever constructor is used.
        setCanceledOnTouchOutside(false);
    }

    public void setMsgText(String text) {
        this.mMsgText = text;
    }

    public void setMsgText(int res) {
        this.mMsgText = Res.getString(res);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_connect_loading);
        // A null message leaves the layout's default text in tv_text.
        if (mMsgText != null) {
            TextView tvText = (TextView) findViewById(R.id.tv_text);
            tvText.setText(mMsgText);
        }
    }
}
