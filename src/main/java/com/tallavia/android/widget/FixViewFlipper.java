/*
 * Catches only an IllegalArgumentException raised while ViewFlipper detaches from the window, and
 * then just stops flipping; any other exception still propagates.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper：离开窗口时若系统注销广播失败（IllegalArgumentException），只停止翻页而不崩溃。
 */
public class FixViewFlipper extends ViewFlipper {

    public FixViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}
