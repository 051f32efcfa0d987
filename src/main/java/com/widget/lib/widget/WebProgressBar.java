/*
 * Holds a clamped percent and paints only the filled part, from the left edge, with no track;
 * setColor and setProgress both ask for a redraw, and setProgress also passes the stored value to
 * a listener if one is set.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin page-load bar above a WebView, filled to progress percent; each new progress is passed
 * to the ProgressListener.
 */
public class WebProgressBar extends View {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private ProgressListener mProgressListener;

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF9500);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (mProgressListener != null) {
            // The listener receives the clamped value, e.g. 120 is reported as 100, and it is
            // called on every set, even when the value didn't change.
            mProgressListener.onProgress(mProgress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
