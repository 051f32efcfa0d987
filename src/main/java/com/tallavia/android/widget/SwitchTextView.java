/*
 * Extends TextView only in onDraw, adding a bar in R.color.app_new_color on top of the normal text
 * drawing.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tallavia.android.R;
import com.widget.lib.utils.Res;

/**
 * TextView that draws an underline along its bottom edge while selected.
 */
public class SwitchTextView extends TextView
{

    /**
     * Bar thickness in pixels from Res.dp2px(2); the bar spans the full width and covers the
     * bottom mLineHeight pixels.
     */
    private int mLineHeight = Res.dp2px(2);

    public SwitchTextView(Context context) {
        super(context);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selection check runs on every draw, after super.onDraw so the bar paints over any
        // text there; a new Paint and Rect are made each time.
        if (isSelected()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Res.getColor(R.color.app_new_color));
            Rect drawRect = new Rect();
            drawRect.set(0, getHeight() - mLineHeight, getWidth(), getHeight());
            canvas.drawRect(drawRect, paint);
        }
    }
}
