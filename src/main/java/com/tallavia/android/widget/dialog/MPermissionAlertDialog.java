/*
 * Shows a title and message near the top of the screen that cannot be closed by the back key or an
 * outside tap, so the code that shows it must also dismiss it. Text is set through the chainable
 * title() and content(), and show() fixes the width to the screen width minus 40 dp.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

public class MPermissionAlertDialog extends BaseDialog {


    @Bind(R.id.tv_permission_title)
    TextView tvTitle;
    @Bind(R.id.tv_permission_msg)
    TextView tvContent;


    public MPermissionAlertDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my, null, false);
        // Binding runs against the inflated view before setContentView, so tvTitle and tvContent
        // are ready as soon as the constructor returns.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setGravity(Gravity.TOP);
    }

    public MPermissionAlertDialog title(@NonNull String title) {
        // If the view is absent, the text is skipped instead of throwing; the same holds in
        // content().
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public MPermissionAlertDialog content(@NonNull String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int horizontalPadding = Res.dp2px(40);
        // For example, if Res.dp2px(40) returns 120 on a screen 1080 pixels wide, the window
        // becomes 960 pixels wide.
        layoutParams.width = Res.getScreenX() - horizontalPadding;
        window.setAttributes(layoutParams);
    }
}
