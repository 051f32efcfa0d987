/*
 * A bottom dialog whose content view is a vertical LinearLayout. Views passed to
 * setFB_AddCustomView stack in it at full width. setBaseLayoutOrientation sets the window's width,
 * height and gravity and clears the decor padding. The constructor applies the full-width bottom
 * layout, and a later call with false switches to wrap-content width at the bottom-start corner.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.widget.lib.dialog.BaseDialog;

/**
 * 底部弹窗：贴屏幕底部、宽度铺满，内容由 setFB_AddCustomView 加入；点击外部或返回键关闭，
 * 所在 Activity 销毁时随之关闭。
 */
public class FormBotomDialogBuilder extends BaseDialog {

    private LinearLayout mBaseLayout;

    public FormBotomDialogBuilder(Context context) {
        super(context);
        mBaseLayout = new LinearLayout(context);
        mBaseLayout.setOrientation(LinearLayout.VERTICAL);
        mBaseLayout.setGravity(Gravity.BOTTOM);
        setContentView(mBaseLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        setBaseLayoutOrientation(true);
    }

    /** 加入弹窗内容，宽度铺满 */
    public void setFB_AddCustomView(View view) {
        // Views appear top to bottom in the order they are added.
        mBaseLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * true：弹窗在底部铺满宽度；false：弹窗靠左下角，宽度随内容（横屏导航时内容只占屏幕一部分）。
     */
    public void setBaseLayoutOrientation(boolean fullWidth) {
        Window window = getWindow();
        // With no window there are no attributes to change, so the call does nothing.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = fullWidth ? Gravity.BOTTOM : Gravity.BOTTOM | Gravity.START;
        window.setAttributes(lp);
        // Clearing the decor view's padding removes the insets of the default window background,
        // so the content reaches the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }
}
