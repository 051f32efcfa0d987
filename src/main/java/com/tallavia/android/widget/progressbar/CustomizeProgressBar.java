/*
 * Draws a horizontal rounded progress bar: a full-width track in one color, with a filled part on
 * top whose length is progress over max, plus an optional number near the filled part's right end.
 * The three constructors chain to the last one, which reads the styled attributes and then creates
 * the single shared Paint. Every onDraw recomputes both rectangles from the current size, padding,
 * max and progress, so the setters only store a value and call invalidate to request a redraw.
 * setProgress stores its argument floored to two decimals and multiplied by 100.
 */
package com.tallavia.android.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tallavia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 简述:自定义的进度条
 */

public class CustomizeProgressBar extends View {
    /**
     * One Paint serves both bars and the text, and onDraw switches its color before each draw, so
     * every draw call must set the color it needs first.
     */
    private Paint mPaint;
    private float mMax = 100;
    private float mProgress = 0;
    private int mReachedBarColor;
    private int mUnreachedBarColor;
    /**
     * Bar thickness in pixels; half of it is the corner radius, and 0.4 of it is the gap left
     * before the text.
     */
    private float mBarHeight;
    private boolean mTextVisibility;

    private final int DEFAULT_FINISHED_COLOR = Color.parseColor("#ff977053");
    private final int DEFAULT_UNFINISHED_COLOR = Color.parseColor("#ffcea484");

    /**
     * Both rectangles are allocated once and overwritten on each draw, so onDraw allocates no
     * rectangles.
     */
    private RectF mUnreachedRectF = new RectF(0, 0, 0, 0);
    private RectF mReachedRectF = new RectF(0, 0, 0, 0);

    public CustomizeProgressBar(Context context) {
        this(context, null);
    }

    public CustomizeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomizeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPainters();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The numeric indexes passed to the getters below are positions in the
        // R.styleable.CustomizeProgressBar array. Each getter returns its default when the
        // attribute is absent, so a view built without attrs keeps max 100, progress 0, the two
        // default colors, a 4dp bar and visible text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizeProgressBar);

        mMax = typedArray.getInteger(1, (int) mMax);
        mProgress = typedArray.getInteger(3, (int) mProgress);
        mReachedBarColor = typedArray.getColor(4, DEFAULT_FINISHED_COLOR);
        mUnreachedBarColor = typedArray.getColor(7, DEFAULT_UNFINISHED_COLOR);
        mBarHeight = typedArray.getDimension(0, dp2px(4));
        mTextVisibility = typedArray.getBoolean(6, true);

        // The TypedArray must be recycled once it is read, and no getter may run on it after this
        // line.
        typedArray.recycle();
    }

    private void initPainters() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // 设置笔刷的形状为:圆角矩形
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The unreached track is drawn first so the reached part paints over it. The text is then
     * drawn in the unreached bar color, so it stands out on the reached part.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangles are rebuilt on every draw, so size, padding and progress changes all take
        // effect without extra bookkeeping.
        calculateDrawRectFWithoutProgressText();

        mPaint.setColor(mUnreachedBarColor);
        // A radius of half the bar height makes each end of the bar a full semicircle.
        canvas.drawRoundRect(mUnreachedRectF, mBarHeight / 2, mBarHeight / 2, mPaint);
        mPaint.setColor(mReachedBarColor);
        canvas.drawRoundRect(mReachedRectF, mBarHeight / 2, mBarHeight / 2, mPaint);

        // The label is progress times 100 over max with no fraction digits; DecimalFormat rounds
        // half-even by default.
        String text = new DecimalFormat("#").format(getProgress() * 100 / getMax());
        // This baseline centers the text vertically, because ascent is negative: with height 40,
        // ascent -10 and descent 3 it is 20 + 3.5 = 23.5, cast to 23.
        int textHeight = (int) (getHeight() / 2.0f - ((mPaint.descent() + mPaint.ascent()) / 2));
        float progressTextWith = mPaint.measureText(text);

        // The label is drawn only when it is enabled, progress is positive, and the filled part's
        // right edge (measured from the view's left, padding included) is past the text width.
        if (mTextVisibility && getProgress() > 0 && mReachedRectF.right > progressTextWith) {
            mPaint.setColor(mUnreachedBarColor);
            // Right-aligns the label inside the filled part, ending 0.4 bar heights before the
            // part's end.
            canvas.drawText(text, mReachedRectF.right - progressTextWith
                    - mBarHeight * 0.4f, textHeight, mPaint);
        }
    }

    /**
     * Both bars are centered vertically and share left, top and bottom; only their right edges
     * differ.
     */
    private void calculateDrawRectFWithoutProgressText() {
        //进度条的进度部分
        mReachedRectF.left = getPaddingLeft();
        mReachedRectF.top = getHeight() / 2.0f - mBarHeight / 2.0f;
        // Maps progress onto the width inside the padding: width 200, padding 10 on each side, max
        // 100 and progress 50 give 180 / 100 * 50 + 10 = 100.
        mReachedRectF.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        mReachedRectF.bottom = getHeight() / 2.0f + mBarHeight / 2.0f;

        //进度条的未完成部分
        mUnreachedRectF.left = getPaddingLeft();
        mUnreachedRectF.top = getHeight() / 2.0f + -mBarHeight / 2.0f;
        mUnreachedRectF.right = getWidth() - getPaddingRight();
        mUnreachedRectF.bottom = getHeight() / 2.0f + mBarHeight / 2.0f;
    }

    public float getMax() {
        return mMax;
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * The redraw picks up the new max; the stored progress is not rescaled or clamped against it.
     */
    public void setMax(int max) {
        this.mMax = max;
        invalidate();
    }

    public void setCompletedBarColor(@ColorInt int completedBarColor) {
        this.mReachedBarColor = completedBarColor;
        invalidate();
    }

    public void setUndoneBarColor(@ColorInt int undoneBarColor) {
        this.mUnreachedBarColor = undoneBarColor;
        invalidate();
    }

    public void setProgress(float progress) {
        // Stores what checkProgress returns, not the argument itself.
        this.mProgress = checkProgress(progress);
        invalidate();
    }

    private float checkProgress(float progress) {
        //进度值小于0时按0处理，否则向下保留两位小数后换算为百分比
        if (progress < 0) {
            return 0;
        } else {
            // Locale.US fixes '.' as the decimal separator, and turning off grouping keeps the
            // output parseable by Float.parseFloat. Negatives are already excluded, so FLOOR
            // truncates: 0.456 formats as "0.45" and the method returns 45.0.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setGroupingUsed(false);
            numberFormat.setRoundingMode(RoundingMode.FLOOR);
            numberFormat.setMaximumFractionDigits(2);
            return Float.parseFloat(numberFormat.format(progress)) * 100;
        }
    }

    /**
     * 把dp转换为px
     *
     * @param dp dp值
     * @return px值
     */
    private int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 4dp at
        // density 2.625 gives 10.5 + 0.5 = 11 px.
        return (int) (dp * scale + 0.5f);
    }
}
