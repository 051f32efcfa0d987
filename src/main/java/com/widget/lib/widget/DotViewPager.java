/*
 * ViewPager that paints a row of page dots (circles or squares) over its pages, can mirror the
 * position as "n/total" in a TextView, and can turn pages automatically. mRealCount sets the
 * number of dots and is the divisor applied to the current item, so an adapter with more items
 * than that wraps onto the same dots. run schedules a GoRunnable that moves one page forward and
 * reschedules itself every mDelay. stop and detaching cancel it, a held touch skips advancing, and
 * reattaching resumes it while mIsRunning is set.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.sun.lib.R;

public class DotViewPager extends ViewPager {

    /**
     * mPaintFill draws the selected dot and mPaintPageFill draws the rest; mPaintStroke is only
     * read for its stroke width.
     */
    private Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mDrawCircle = true;
    /**
     * mIsRunning outlives a detach so onAttachedToWindow can restart the cycle; while mTouched is
     * set, GoRunnable reposts without advancing.
     */
    private boolean mIsRunning = false;
    private boolean mTouched = false;
    private boolean isCircle = false;
    private int mDelay;
    private GoRunnable mGoRunnable;


    /**
     * Selects circles (true) or squares (false, the default) for dispatchDraw.
     */
    public void isCircle(boolean circle) {
        isCircle = circle;
    }

    // 半径
    private float mRadius;
    // 圆圈的间距
    private float mSnap;
    // 选中的圆圈额外加的半径
    private float mBigExtra;
    // 基准点的位置，参考值
    private int mArea;
    // 基准点的X位置偏移，在基准点的基础上，再加偏移量
    private int mXpadding;
    // 基准点的Y位置偏移，在基准点的基础上，再加偏移量
    private int mYpadding;

    public DotViewPager(Context context) {
        this(context, null);
    }

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotViewPager, 0, 0);

        // mArea selects a cell of a 3x3 grid in dispatchDraw; the default 0 means top right.
        mArea = a.getInt(R.styleable.DotViewPager_dvpArea, 0);
        mXpadding = a.getDimensionPixelOffset(R.styleable.DotViewPager_dvpXpadding, 0);
        mYpadding = a.getDimensionPixelOffset(R.styleable.DotViewPager_dvpYpadding, 0);
        mRadius = a.getDimension(R.styleable.DotViewPager_dvpRadius, Res.dp2px(2));
        mSnap = a.getDimension(R.styleable.DotViewPager_dvpSnap, mRadius * 2);
        mBigExtra = a.getDimension(R.styleable.DotViewPager_dvpBigExtra, dp2px(0.5f));

        int pageFillColor = a.getColor(R.styleable.DotViewPager_dvpPageFillColor, 0xFFDDDDDD);
        int fillColor = a.getColor(R.styleable.DotViewPager_dvpFillColor, 0xFFFFFFFF);

        a.recycle();
        mPaintFill.setColor(fillColor);
        mPaintPageFill.setColor(pageFillColor);
    }

    private int mRealCount = 0;

    /**
     * Nothing is drawn while this is 0, so it must be set to the number of real pages.
     */
    public void setRealCount(int realCount) {
        mRealCount = realCount;
        invalidate();
    }

    public void setNumberPages(TextView textView) {
        tvNumberPages = textView;
    }

    private TextView tvNumberPages;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tvNumberPages != null) {
            // The modulo folds a looping adapter onto the real pages: with 3 real pages and
            // current item 7 the label reads 2/3. The label is hidden when there is only one page.
            int currItem = getCurrentItem() % mRealCount;
            tvNumberPages.setVisibility(mRealCount > 1 ? VISIBLE : INVISIBLE);
            tvNumberPages.setText(String.format("%1$s/%2$s", currItem + 1, mRealCount));
        }

        if (!mDrawCircle || getAdapter() == null || getAdapter().getCount() == 0 || mRealCount == 0) {
            return;
        }
        int X;
        int Y;
        // The column is mArea % 3 (1 left, 2 center, 0 right) and the row is mArea / 3 (0 top, 1
        // middle, higher bottom), so 7 means bottom left. getScrollX is added because the canvas
        // scrolls with the pages, and the offset keeps the dots fixed on screen.
        if (mArea % 3 == 1) {
            X = getScrollX() + mXpadding;
        } else if (mArea % 3 == 2) {
            X = getScrollX() + getWidth() / 2 - getDotWidth() / 2 + mXpadding;
        } else {
            X = getScrollX() + getWidth() - getDotWidth() + mXpadding;
        }
        if (mArea / 3 == 0) {
            Y = mYpadding;
        } else if (mArea / 3 == 1) {
            Y = getHeight() / 2 - getDotHeight() / 2 + mYpadding;
        } else {
            Y = getHeight() - getDotHeight() + mYpadding;
        }

        // A new Paint has stroke width 0 and mPaintStroke is never changed, so this offset is 0
        // and the spacing is mSnap plus one diameter: radius 4 and snap 8 put the left edges at X,
        // X+16 and X+32.
        final int strokeOffset = (int) (mPaintStroke.getStrokeWidth() / 2);
        int cItem = getCurrentItem() % mRealCount;
        if (isCircle) {
            for (int i = 0; i < mRealCount; i++) {
                if (i == cItem) {
                    // The selected circle is enlarged by mBigExtra around the same center.
                    canvas.drawCircle(X + i * (mSnap + mRadius * 2 + strokeOffset * 2) + mRadius,
                            Y + mRadius,
                            mRadius + mBigExtra, mPaintFill);
                } else {
                    canvas.drawCircle(X + i * (mSnap + mRadius * 2 + strokeOffset * 2) + mRadius,
                            Y + mRadius,
                            mRadius, mPaintPageFill);
                }
            }
        } else {
            for (int i = 0; i < mRealCount; i++) {
                int left = (int) (X + i * (mSnap + mRadius * 2 + strokeOffset * 2));
                int right = (int) (left + mRadius * 2);
                int bottom = (int) (Y + mRadius * 2);
                // Squares ignore mBigExtra; the selected square is instead one pixel larger on
                // every side.
                Rect big = new Rect(left - 1, Y - 1, right + 1, bottom + 1);
                Rect small = new Rect(left, Y, right, bottom);
                if (i == cItem) {
                    canvas.drawRect(big, mPaintFill);
                } else {
                    canvas.drawRect(small, mPaintPageFill);
                }
            }
        }
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return mPaintFill.getColor();
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public int getPageColor() {
        return mPaintPageFill.getColor();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setSnap(float snap) {
        mSnap = snap;
        invalidate();
    }

    public float getSnap() {
        return mSnap;
    }

    public void setBigExtra(float bigExtra) {
        mBigExtra = bigExtra;
        invalidate();
    }

    public float getBigExtra() {
        return mBigExtra;
    }


    public void setDrawCircle(boolean drawCircle) {
        mDrawCircle = drawCircle;
        invalidate();
    }

    public boolean isDrawCircle() {
        return mDrawCircle;
    }

    public void setXpadding(int Xpadding) {
        mXpadding = Xpadding;
        invalidate();
    }

    public int getXpadding() {
        return mXpadding;
    }

    public void setYpadding(int Ypadding) {
        mYpadding = Ypadding;
        invalidate();
    }

    public int getYpadding() {
        return mYpadding;
    }

    public void setArea(int area) {
        mArea = area;
        invalidate();
    }

    public int getArea() {
        return mArea;
    }

    /**
     * Total width of the row: three dots of radius 4 with snap 8 give 24 + 16 = 40.
     */
    private int getDotWidth() {
        return (int) (mRadius * 2 * mRealCount + (mRealCount - 1) * mSnap);
    }

    private int getDotHeight() {
        // Half a dp is added to the diameter in the height used for vertical placement.
        return (int) (mRadius * 2 + dp2px(0.5f));
    }

    public float dp2px(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the unmasked DOWN, UP and CANCEL actions change mTouched; every other action leaves
        // it as it is.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时暂停自动翻页
            mTouched = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            //抬起或取消时恢复自动翻页
            mTouched = false;
        }
        // For multi-pointer events the disallow-intercept flag is cleared while this event is
        // dispatched and set again afterwards, which also asks ancestors not to intercept later
        // events.
        if (ev.getPointerCount() > 1) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Any pending runnable is removed first, so repeated calls keep a single cycle, and a fresh
     * one is posted after delay.
     */
    public void run(int delay) {
        mDelay = delay;
        mIsRunning = true;
        RunUtils.removeRunnable(mGoRunnable);
        mGoRunnable = new GoRunnable();
        RunUtils.runOnUIThreadDelayed(mGoRunnable, delay);
    }

    public void stop() {
        mIsRunning = false;
        RunUtils.removeRunnable(mGoRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsRunning) {
            RunUtils.removeRunnable(mGoRunnable);
            RunUtils.runOnUIThreadDelayed(mGoRunnable, mDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mIsRunning stays set, so a later attach posts the runnable again.
        RunUtils.removeRunnable(mGoRunnable);
    }

    private class GoRunnable implements Runnable {

        @Override
        public void run() {
            // Once detached it neither advances nor reposts, which ends the cycle until
            // onAttachedToWindow posts it again.
            if (ViewCompat.isAttachedToWindow(DotViewPager.this)) {
                if (!mTouched)
                    setCurrentItem(getCurrentItem() + 1, true);
                // Keeps the field pointing at the runnable actually queued, so that stop and the
                // attach callbacks remove the right one.
                mGoRunnable = this;
                RunUtils.runOnUIThreadDelayed(this, mDelay);
            }
        }
    }
}
