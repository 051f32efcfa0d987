/*
 * Shows the login user agreement and privacy policy text, with both titles highlighted in the same
 * colour and each opening its own web page, plus agree and disagree buttons. Each button reports
 * the choice through the optional onChooseListener and then dismisses; without a listener the
 * buttons only close the dialog.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tallavia.android.R;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

public class LoginProtocolDialog extends BaseDialog {


    private onChooseListener mChooseListener;

    public LoginProtocolDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_protocol);
        setCanceledOnTouchOutside(false);
        CSSTextView cssTextView = findViewById(R.id.loginProtocolCss);

        cssTextView.setText(mContext.getResources().getString(R.string.dialog_login_protocol_one));
        String string = "《用户协议》";
        String privacy = "《隐私政策》";
        cssTextView.setTextArrColor(string, Res.getColor(R.color.color_ff8838), view -> {
            OpenUtils.openBySplashWebPageActivity(mContext, "http://www.parking-provider.example/UserAgreements.html");
        });
        cssTextView.setTextArrColor(privacy, Res.getColor(R.color.color_ff8838), view -> {
            OpenUtils.openBySplashWebPageActivity(mContext, "http://www.parking-provider.example/privacyAgreement.html");
        });

        Button notAgreeTv = findViewById(R.id.loginProtocolNotAgree);
        Button agreeTv = findViewById(R.id.loginProtocolAgree);
        notAgreeTv.setOnClickListener(v ->
        {
            if(mChooseListener!=null){
                mChooseListener.onChoose(false);
            }
            dismiss();
        });
        agreeTv.setOnClickListener(v ->
        {
            if(mChooseListener!=null){
                mChooseListener.onChoose(true);
            }

            dismiss();
        });


    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int twoArg = Res.dp2px(80);
        // Width is set after super.show() to the screen width minus 80 dp, overriding the width
        // the window had when it was shown.
        params.width = Res.getScreenX() - twoArg;
        window.setAttributes(params);

    }

    /**
     * Must be set before a button is tapped to receive the choice; a later call replaces the
     * earlier listener.
     */
    public void setListener(onChooseListener listener) {
       mChooseListener=listener;
    }

    /**
     * Receives true from the agree button and false from the disagree button.
     */
    public interface onChooseListener {
        void onChoose(boolean b);
    }
}
