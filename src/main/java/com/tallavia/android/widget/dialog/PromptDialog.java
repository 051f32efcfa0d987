/*
 * Shows a title and a message with one acknowledgement button. The constructor inflates the layout
 * and binds the fields with ButterKnife, and that binding must come before any field is used. It
 * then styles the button and routes its clicks through an Rx throttle, so only the first tap
 * within Constants.THROTTLE_TIME milliseconds closes the dialog. setViewContent fills in the
 * texts, setButCancel switches between two button styles, and show widens the window.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class PromptDialog extends BaseDialog {
    @Bind(R.id.tv_but_cancel)
    ShadowMainBtn butCancel;
    @Bind(R.id.view_prompt_head)
    MediumTextView tvTitle;
    @Bind(R.id.tv_msg)
    TextView textView;

    public PromptDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null, false);
        // Binding works before setContentView because the views are looked up in the inflated
        // view, not in the window.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setButCancel(true);
        RxView.clicks(butCancel)
            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(x -> {
                // Skips dismiss when the dialog is already closed, for example when a tap arrives
                // after an outside-touch cancel.
                if (isShowing()) {
                    dismiss();
                }
            });
    }

    public void setViewContent(String topTitle, String msg) {
        // Does nothing when binding left either field null.
        if (textView != null && tvTitle != null) {
            textView.setText(msg);
            tvTitle.setText(topTitle);
        }
    }

    public void setButCancel(boolean forCharge) {
        // The styling is posted to the button's queue, so it runs later on the UI thread rather
        // than immediately. It then sets the button text to "知道了", replacing any text set on the
        // button before it runs.
        butCancel.post(() -> {
            if (forCharge) {
                butCancel.setBackgroundResource(R.drawable.app_new_btn_gradient_r10);
                butCancel.setmShadowColor(Color.parseColor("#66ff8421"));
            } else {
                butCancel.setBackgroundResource(R.drawable.app_new_btn_blue_r10);
                butCancel.setmShadowColor(Color.parseColor("#663676ff"));
            }
            butCancel.setmCornerRadius(10);
            butCancel.setText("知道了");
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams ps = dialogWindow.getAttributes();
        // Width is the screen width minus 40dp, set once the window exists after super.show.
        ps.width = Res.getScreenX() - Res.dp2px(40);
        dialogWindow.setAttributes(ps);
    }
}
