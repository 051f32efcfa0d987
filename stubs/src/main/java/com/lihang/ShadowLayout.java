// Stand-in for ShadowLayout (com.lihang, JitPack only): a FrameLayout that draws a soft shadow of
// one colour around a rounded, white-filled area and keeps its children inside that area.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws a white rounded rectangle, inset on every side by the shadow limit, with an unshifted
 * shadow of the set colour beneath the children. The children are padded by that limit, and each
 * setter for colour or limit recomputes both the padding and the shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private int mShadowColor;
    private float mCornerRadius;
    private float mShadowLimit;

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        mShadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, Color.parseColor("#2a000000"));
        mCornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
        mShadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 5 * density);
        a.recycle();
        // A shadow layer on a shape is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        shadowPaint.setColor(Color.WHITE);
        applyShadow();
    }

    public void setmShadowColor(int color) {
        mShadowColor = color;
        applyShadow();
    }

    public void setmCornerRadius(int radius) {
        mCornerRadius = radius;
        invalidate();
    }

    public void setmShadowLimit(int limit) {
        mShadowLimit = limit;
        applyShadow();
    }

    public float getmShadowLimit() {
        return mShadowLimit;
    }

    /** The children sit inside the shadow's width on every side. */
    private void applyShadow() {
        int pad = (int) mShadowLimit;
        setPadding(pad, pad, pad, pad);
        if (mShadowLimit > 0) {
            shadowPaint.setShadowLayer(mShadowLimit, 0, 0, mShadowColor);
        } else {
            shadowPaint.clearShadowLayer();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        area.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
        if (area.width() > 0 && area.height() > 0) {
            canvas.drawRoundRect(area, mCornerRadius, mCornerRadius, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
