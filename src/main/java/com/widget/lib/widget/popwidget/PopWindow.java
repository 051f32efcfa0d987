/*
 * A full-width PopupWindow that hosts a PopLayout and slides content added through setContentView
 * up from the bottom. The context must be an Activity, because its decor view gives the window's
 * height and is the anchor for show. dismiss only starts the slide-out, and the real PopupWindow
 * dismiss runs from the layout's finally-hide callback. Taps on the layout's background hide it
 * when mOutCancelable is set.
 */
package com.widget.lib.widget.popwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class PopWindow extends PopupWindow {

    protected PopLayout mPopLayout;
    protected boolean mOutCancelable = true;
    protected boolean mBackCancelable = true;
    protected Context mContext;

    public PopWindow(final Context context) {
        super();
        Activity activity = (Activity) context;
        Window win = activity.getWindow();
        View decorView = win.getDecorView();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The measured height is read only once, here. Construct the window after the activity's
        // window has been measured, or the height is 0.
        setHeight(decorView.getMeasuredHeight());

        mContext = context;
        setOutsideTouchable(true);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        mPopLayout = new PopLayout(context);
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutCancelable && !mPopLayout.isAnimation()) {
                    mPopLayout.hideView();
                }
            }
        });
        mPopLayout.setOnFinallyHideListener(new PopLayout.OnFinallyHideListener() {
            @Override
            public void onFinallyHide() {
                PopWindow.super.dismiss();
            }
        });
        super.setContentView(mPopLayout);
    }

    public void show() {
        Activity activity = (Activity) mContext;
        Window win = activity.getWindow();
        View decorView = win.getDecorView();
        // The window must be attached before showView, so the slide can start once the layout has
        // been laid out.
        showAtLocation(decorView, Gravity.TOP, 0, 0);
        mPopLayout.showView();
    }

    public void setOutCancelable(boolean outCancelable) {
        mOutCancelable = outCancelable;
    }

    public void setBackCancelable(boolean backCancelable) {
        mBackCancelable = backCancelable;
    }

    public void setContentView(View contentView) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setContentView(contentView, p);
    }

    public void setContentView(View contentView, RelativeLayout.LayoutParams p) {
        // Views passed while mPopLayout is still null are dropped.
        if (mPopLayout != null) {
            mPopLayout.addView(contentView, p);
        }
    }

    @Override
    public void dismiss() {
        // With mBackCancelable false this does nothing, so any call to dismiss, including the
        // window's own, leaves it open.
        if (mBackCancelable) {
            mPopLayout.hideView();
        }
    }

}
