/*
 * Overrides onOverScrolled to tell a listener when a vertical scroll gets clamped at either end;
 * with no listener set, nothing is reported.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports a drag past its top (headerScroll) or past its end (footerScroll).
 */
public class OverScrollView extends ScrollView {

    public interface OverScrollListener {
        void headerScroll();

        void footerScroll();
    }

    private OverScrollListener mOverScrollListener;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        mOverScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY && mOverScrollListener != null) {
            // A clamped vertical scroll lands either at 0, the top, or at the largest scroll
            // offset, so any non-zero value here is taken as the end.
            if (scrollY == 0) {
                mOverScrollListener.headerScroll();
            } else {
                mOverScrollListener.footerScroll();
            }
        }
    }
}
