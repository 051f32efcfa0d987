/*
 * Dialog that shows an APK download's title, icon, progress and error text. onCreate inflates the
 * layout, finds the views, gives the root a rounded white background at 85% alpha, and sets the
 * window width from the screen width. Every setter writes into a view found in onCreate, so the
 * setters work only after onCreate has run, typically once show() has been called.
 */
package com.widget.lib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.lib.utils.BitmapUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.HorizontalProgressBar;
import com.widget.sun.lib.R;

public class ApkDownloadDialog extends BaseDialog {

    private TextView mTvError;
    private TextView mTvTitle;
    private ImageView mIvIcon;
    private HorizontalProgressBar mHorizontalProgressBar;
    private LinearLayout mLayoutRoot;
    private Context mContext;
    /**
     * Computed once, when the class loads, and used as the corner radius of the background.
     */
    private static final int RADIUS = Res.dp2px(4);

    public ApkDownloadDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.dialog_download_apk);
        // Touches outside the dialog don't close it, so it stays up while the download runs.
        setCanceledOnTouchOutside(false);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvError = (TextView) findViewById(R.id.tv_error);
        mHorizontalProgressBar = (HorizontalProgressBar) findViewById(R.id.progress);
        mLayoutRoot = (LinearLayout) findViewById(R.id.layout_root);
        Drawable drawable = BitmapUtils.getRoundDrawable(Color.WHITE, Color.WHITE, RADIUS);
        mLayoutRoot.setBackgroundDrawable(drawable);
        mLayoutRoot.setAlpha(0.85f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window width is the screen width minus Res.dp2px(60), split as a margin between the two
        // sides.
        lp.width = Res.getScreenX() - Res.dp2px(60);
        getWindow().setAttributes(lp);
    }


    /**
     * Replaces Dialog.setTitle(CharSequence) for String arguments and writes to the layout's own
     * title view instead of the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setProgress(int pro) {
        mHorizontalProgressBar.setProgress(pro);
    }

    public void showError(String error) {
        mTvError.setText(error);
    }

    public void setIcon(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
    }
}
