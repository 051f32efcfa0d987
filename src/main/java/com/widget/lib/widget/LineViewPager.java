/*
 * Draws a row of short horizontal line segments over a ViewPager as a page indicator, and can
 * advance pages automatically on a timer. dispatchDraw places the row using an area code plus x/y
 * padding. It lights the segment for the current item modulo mRealCount, so the adapter may hold
 * more items than there are segments. run(delay) schedules a GoRunnable that moves one page
 * forward and reschedules itself. Touch tracking pauses that advance, and the attach and detach
 * callbacks cancel or restart it.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.sun.lib.R;

public class LineViewPager extends ViewPager {

    private int mYpadding;
    private int mXpadding;
    /**
     * Area code: mArea % 3 picks the column (1 left, 2 centre, other right) and mArea / 3 picks
     * the row (0 top, 1 middle, other bottom); e.g. 4 gives left column, middle row.
     */
    private int mArea;

    private Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mRadius;
    /**
     * Gap between neighbouring segments; mRadius is used as each segment's length, not as a circle
     * radius.
     */
    private float mSnap;

    private boolean mDrawCircle = true;

    /**
     * Number of indicator segments; while it is 0 nothing is drawn, which also keeps the modulo in
     * dispatchDraw from dividing by zero.
     */
    private int mRealCount = 0;

    private int mDelay;

    private GoRunnable mGoRunnable;
    /**
     * Stays true across detach so onAttachedToWindow knows to restart the auto-advance loop; only
     * stop() clears it.
     */
    private boolean mIsRunning = false;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; GoRunnable skips advancing while it is set
     * but still reschedules.
     */
    private boolean mTouched = false;

    public LineViewPager(Context context) {
        this(context, null);
    }

    public LineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DotViewPager, 0, 0);
        mArea = array.getInt(R.styleable.DotViewPager_dvpArea, 0);
        mXpadding = array.getDimensionPixelOffset(R.styleable.DotViewPager_dvpXpadding, 0);
        mYpadding = array.getDimensionPixelOffset(R.styleable.DotViewPager_dvpYpadding, 0);
        mRadius = array.getDimension(R.styleable.DotViewPager_dvpRadius, Res.dp2px(2));
        mSnap = Res.dp2px(5);
        int pageColor = array.getColor(R.styleable.DotViewPager_dvpPageFillColor, 0xffdddddd);
        int fillColor = array.getColor(R.styleable.DotViewPager_dvpFillColor, Color.WHITE);
        array.recycle();

        mPaintFill.setColor(fillColor);
        mPaintFill.setStrokeWidth(Res.dp2px(1));
        mPaintFill.setStrokeCap(Paint.Cap.ROUND);

        mPaintPageFill.setStrokeWidth(Res.dp2px(1));
        mPaintPageFill.setColor(pageColor);
        mPaintPageFill.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setRealCount(int mRealCount) {
        this.mRealCount = mRealCount;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the indicator lands on top of the page content.
        super.dispatchDraw(canvas);

        if (!mDrawCircle) return;
        if (getAdapter() == null || getAdapter().getCount() == 0) return;
        if (mRealCount == 0) return;

        int dotY;
        int ratioX;

        int dotX;
        if (mArea % 3 == 1) {
            // getScrollX() is added because the canvas here is in scrolled coordinates, so without
            // it the indicator would slide away with the pages.
            ratioX = getScrollX() + mXpadding;
        } else if (mArea % 3 == 2) {
            ratioX = getScrollX() + getWidth() / 2 - getDotWidth() / 2 + mXpadding;
        } else {
            ratioX = getScrollX() + getWidth() - getDotWidth() + mXpadding;
        }
        dotX = ratioX;

        if (mArea / 3 == 0) {
            dotY = mYpadding;
        } else if (mArea / 3 == 1) {
            dotY = getHeight() / 2 - getDotHeight() / 2 + mYpadding;
        } else {
            dotY = getHeight() - getDotHeight() + mYpadding;
        }

        // Maps an adapter position to a segment, e.g. item 7 with 3 real pages lights segment 1.
        int currentI = getCurrentItem() % mRealCount;

        for (int i = 0; i < mRealCount; i++) {
            // With radius 2, snap 5 and three segments, starts are dotX+0, +7, +14 and ends +2,
            // +9, +16, matching the 16 px from getDotWidth.
            int cx = (int) (dotX + i * (mSnap + mRadius));
            int xe = (int) (cx + mRadius);
            if (i == currentI) {
                canvas.drawLine(cx, dotY, xe, dotY, mPaintFill);
            } else {
                canvas.drawLine(cx, dotY, xe, dotY, mPaintPageFill);
            }
        }
    }

    public void setDrawCircle(boolean drawCircle) {
        this.mDrawCircle = drawCircle;
        invalidate();
    }

    public void setFillColor(int color) {
        mPaintFill.setColor(color);
        invalidate();
    }

    public int getFillColor() {
        return mPaintFill.getColor();
    }

    public void setPageColor(int color) {
        mPaintPageFill.setColor(color);
        invalidate();
    }

    public int getPageColor() {
        return mPaintPageFill.getColor();
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setSnap(float snap) {
        this.mSnap = snap;
        invalidate();
    }

    public float getSnap() {
        return mSnap;
    }

    public void setXpadding(int padding) {
        this.mXpadding = padding;
        invalidate();
    }

    public int getXpadding() {
        return mXpadding;
    }

    public void setYpadding(int padding) {
        this.mYpadding = padding;
        invalidate();
    }

    public int getYpadding() {
        return mYpadding;
    }

    public void setArea(int area) {
        this.mArea = area;
        invalidate();
    }

    public int getArea() {
        return mArea;
    }

    private int getDotWidth() {
        // n segments of length mRadius plus n-1 gaps, e.g. 3*2 + 2*5 = 16; it is used to centre or
        // right-align the row.
        return (int) (mRadius * mRealCount + (mRealCount - 1) * mSnap);
    }

    private int getDotHeight() {
        return Res.dp2px(1);
    }

    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class GoRunnable implements Runnable {

        @Override
        public void run() {
            // Stops the loop while detached without rescheduling; onAttachedToWindow posts it
            // again if mIsRunning.
            if (!ViewCompat.isAttachedToWindow(LineViewPager.this)) {
                return;
            }

            if (!mTouched) {
                int current = getCurrentItem();
                setCurrentItem(current + 1, true);
            }

            // Keeps the field pointing at the live runnable so stop(), run() and detach can remove
            // the pending post.
            mGoRunnable = this;
            RunUtils.runOnUIThreadDelayed(this, mDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Drives mTouched so the timer does not change pages under the user's finger.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouched = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            mTouched = false;
        }

        // Multi-touch: let the parent intercept while dispatching, then block it again
        if (ev.getPointerCount() > 1) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void run(int delay) {
        mDelay = delay;
        mIsRunning = true;
        // Cancels any earlier loop first, so calling run twice changes the delay instead of
        // stacking two loops.
        RunUtils.removeRunnable(mGoRunnable);
        mGoRunnable = new GoRunnable();
        RunUtils.runOnUIThreadDelayed(mGoRunnable, mDelay);
    }

    public void stop() {
        mIsRunning = false;
        RunUtils.removeRunnable(mGoRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts the runnable that detaching cancelled; the removal first avoids a duplicate
        // post.
        if (mIsRunning) {
            RunUtils.removeRunnable(mGoRunnable);
            RunUtils.runOnUIThreadDelayed(mGoRunnable, mDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only cancels the post; mIsRunning is kept so a later reattach resumes.
        RunUtils.removeRunnable(mGoRunnable);
    }
}
