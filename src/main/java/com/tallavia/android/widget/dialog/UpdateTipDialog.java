/*
 * Builds a dialog that cannot be cancelled and offers an app update, using an AppUpdateEntity. The
 * constructor fills in the version name and one text row per description item, and hides the
 * cancel button when manUpdate is 1. Callers then attach click handlers with setCancleOnClick and
 * setOkOnClick. show() widens the window to the screen width minus 80dp, the same width used to
 * size the header. The button fields are assigned only after the null check, so the listener
 * setters need a non-null updateInfo at construction.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.AppUpdateEntity;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

public class UpdateTipDialog extends BaseDialog {

    private AlphaTextView mTvCancle;
    private AlphaTextView mTvOk;

    public UpdateTipDialog(Context context, AppUpdateEntity updateInfo) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update, null, false);
        setContentView(view);
        // Touch-outside and back-press dismissal are both disabled, so the dialog can close only
        // through the button handlers the caller attaches.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (updateInfo == null)
            return;

        LinearLayout ll_top = view.findViewById(R.id.ll_top);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        // The header height stays proportional to the dialog width set in show(). For example, a
        // 1080px screen at density 3 gives (1080 - 240) * 0.3966 ≈ 333px.
        params.height = (int) ((Res.getScreenX() - Res.dp2px(80)) * 0.3966f);
        ll_top.setLayoutParams(params);

        TextView tv_version = view.findViewById(R.id.tv_version);
        tv_version.setText(updateInfo.version_name);

        mTvCancle = view.findViewById(R.id.tv_cancle);
        mTvOk = view.findViewById(R.id.tv_ok);

        // With cancel gone and cancelling disabled, OK is the only way out of the dialog.
        if (updateInfo.manUpdate == 1) {
            mTvCancle.setVisibility(View.GONE);
        }

        LinearLayout llData = view.findViewById(R.id.ll_data);
        if (!TextUtils.isEmpty(updateInfo.description)) {
            // Full-width semicolons are turned into ASCII ones first, so both separators split the
            // text. "A；B;C" becomes three rows. Trailing empty pieces are dropped by split.
            String[] data = updateInfo.description.replace("；", ";").split(";");
            for (int i = 0; i < data.length; i++) {
                TextView text = new TextView(context);
                // The view is added first with default params. setLayoutParams below then replaces
                // them with wrap_content and a 15dp bottom margin as row spacing.
                llData.addView(text);
                text.setTextSize(12);
                text.setTextColor(Res.getColor(R.color.color_666769));
                text.setText(data[i]);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = Res.dp2px(15);
                text.setLayoutParams(params1);
            }
        }
    }


    public void setCancleOnClick(View.OnClickListener listener) {
        mTvCancle.setOnClickListener(listener);
    }

    public void setOkOnClick(View.OnClickListener listener) {
        mTvOk.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is applied after super.show(), on the window's current attributes. It matches
        // the 80dp inset used for the header height in the constructor.
        layoutParams.width = Res.getScreenX() - Res.dp2px(80);
        window.setAttributes(layoutParams);
    }
}
