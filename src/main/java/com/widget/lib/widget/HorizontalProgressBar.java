/*
 * Draws a fixed-color track over the whole view, then a second-color rectangle from the left edge
 * whose width is the stored percent of the view width; setProgress stores a clamped value and asks
 * for a redraw.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled from the left to progress percent.
 */
public class HorizontalProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setColor(0xFFFF8838);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 150 gives 100 and -5 gives 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
    }
}
