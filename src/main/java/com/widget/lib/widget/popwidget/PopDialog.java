/*
 * Puts the dialog's content inside a PopLayout, so showing and dismissing slide the content in and
 * out. Each setContentView variant adds to that layout, and onCreate makes the layout the window
 * content at full screen width. show opens the window and then starts the slide-in. dismiss starts
 * the slide-out, and the layout's finally-hide callback closes the window when the animation ends.
 */
package com.widget.lib.widget.popwidget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

public class PopDialog extends BaseDialog {

    protected PopLayout mPopLayout;
    protected boolean mOutCancelable = true;
    protected boolean mBackCancelable = true;
    private View mView;
    protected Context mContext;

    public PopDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        mContext = context;
        mPopLayout = new PopLayout(getContext());
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the layout's own background hide it when mOutCancelable is set. They are
                // ignored while a slide is still running.
                if (mOutCancelable && !mPopLayout.isAnimation()) {
                    mPopLayout.hideView();
                }
            }
        });
        mPopLayout.setOnFinallyHideListener(new PopLayout.OnFinallyHideListener() {
            @Override
            public void onFinallyHide() {
                // Runs when the slide-out ends. The isShowing check keeps it from closing a dialog
                // that is already gone.
                if (PopDialog.this != null && PopDialog.super.isShowing()) {
                    PopDialog.super.dismiss();
                    PopDialog.this.dismiss();
                }
            }
        });
    }

    public View getView() {
        return mView;
    }

    /**
     * The replacement gets none of the listeners set in the constructor. It only becomes window
     * content if it is set before the first show.
     */
    public void setPopLayout(PopLayout pl) {
        mPopLayout = pl;
    }

    public void setOutCancelable(boolean outCancelable) {
        mOutCancelable = outCancelable;
    }

    public void setBackCancelable(boolean backCancelable) {
        mBackCancelable = backCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(mPopLayout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Res.getScreenX();
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // While the dialog is showing and idle, only the slide-out starts here, and the real close
        // comes later from onFinallyHide. In any other case, including when back cancel is off,
        // the window closes at once.
        if (mBackCancelable && super.isShowing() && !mPopLayout.isAnimation()) {
            mPopLayout.hideView();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void setContentView(View view) {
        mPopLayout.addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // With attachToRoot set to true, inflate returns the parent, so mView holds mPopLayout
        // rather than the inflated root.
        mView = LayoutInflater.from(mContext).inflate(layoutResID, mPopLayout, true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mPopLayout.addView(view, params);
    }

    @Override
    public void show() {
        super.show();
        mPopLayout.showView();
    }
}
