/*
 * A rule-text dialog whose OK button dismisses it. The constructor inflates the layout and wires
 * the button; setData fills the text.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

/**
 * 邀请有礼的活动规则弹窗。
 */
public class InvitationRuleDailog extends BaseDialog {

    private final TextView tvRule;

    public InvitationRuleDailog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_invitation_rule, null, false);
        setContentView(view);
        tvRule = view.findViewById(R.id.tv_rule);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    public void setData(String rule) {
        tvRule.setText(rule);
    }

    @Override
    public void show() {
        super.show();
        // The width is set after super.show so the window exists: a 1080 px screen with 60 dp
        // equal to 180 px gives 900 px.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Res.getScreenX() - Res.dp2px(60);
        window.setAttributes(params);
    }
}
