/*
 * Draws a duration in milliseconds as centred hours, minutes and seconds, each number followed by
 * a unit label. calTime splits the value into three zero-padded strings, and claLength sums the
 * widths of numbers, labels and five gaps. onDraw places each piece from centerX minus half that
 * total. Text sizes and colours are fixed; only setTime changes what is shown, and it triggers a
 * redraw.
 */
package com.tallavia.android.widget.timeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.widget.lib.utils.Res;

/**
 * 秒 时间view
 */

public class TimeSecondView extends View {

    /**
     * One Paint serves both measuring and drawing, so each drawText first resets the text size
     * that the measure helpers left on it.
     */
    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int width = Res.dp2px(180);

    private long time;
    private int spce = Res.dp2px(3);
    private int centerX;
    private int centerY;

    public TimeSecondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(long time) {
        this.time = time;
        invalidate();
    }

    public TimeSecondView(Context context) {
        this(context, null);
    }

    public TimeSecondView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect timeRect = getTimeRect(1);
        // Height fits one digit at 24sp plus vertical padding and a 4dp margin. Width is always
        // the fixed 180dp, whatever the spec.
        setMeasuredDimension(width, timeRect.height() + getPaddingBottom() + getPaddingTop() + Res.dp2px(4));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    private Rect getUnitRect() {
        // This glyph's width is used for all three unit labels in the spacing sums.
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.getTextBounds("时", 0, 1, rect);
        return rect;
    }

    private Rect getTimeRect(int length) {
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        // Only the digit count matters: a field's width is the bounds of that many zeros, so
        // lengths up to 7 are supported.
        mTextPaint.getTextBounds("0000000", 0, length, rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] times = calTime(time);

        Rect unitRect = getUnitRect();
        Rect timeDayRect = getTimeRect(times[0].length());
        // Minute and second fields are always two digits (0–59), so their rects are equal and the
        // offsets below can mix them.
        Rect timeHineRect = getTimeRect(times[1].length());
        Rect timeMineRect = getTimeRect(times[2].length());
        int claLength = claLength(times);
        int startX = centerX - claLength / 2;

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#333333"));
        // Baselines are the field's bounds height, which places the text at the top edge rather
        // than around centerY.
        canvas.drawText(times[0], startX, timeDayRect.height(), mTextPaint);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        canvas.drawText("时", startX + timeDayRect.width() + spce, timeDayRect.height(), mTextPaint);

        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        canvas.drawText(times[1], startX + timeDayRect.width() + unitRect.width() + spce * 2, timeDayRect.height(), mTextPaint);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        // With 30px fields, 14px labels and spce 3: hours sit at startX, the labels at +33, +83
        // and +133, minutes at +50 and seconds at +100. claLength is 147, so startX is centerX-73.
        canvas.drawText("分", startX + timeDayRect.width() + unitRect.width() + timeMineRect.width() + spce * 3, timeMineRect.height(), mTextPaint);

        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        canvas.drawText(times[2], startX + timeDayRect.width() + unitRect.width() * 2 + timeMineRect.width() + spce * 4, timeDayRect.height(), mTextPaint);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        canvas.drawText("秒", startX + timeDayRect.width() + unitRect.width() * 2 + timeMineRect.width() + timeHineRect.width() + spce * 5, timeHineRect.height(), mTextPaint);


    }

    private int claLength(String[] times) {
        Rect unitRect = getUnitRect();
        Rect timeDayRect = getTimeRect(times[0].length());
        Rect timeHineRect = getTimeRect(times[1].length());
        Rect timeMineRect = getTimeRect(times[2].length());

        // Three labels, three numbers and five gaps, which equals the last label's offset in
        // onDraw plus its width.
        return unitRect.width() * 3 + timeDayRect.width() + timeHineRect.width() + timeMineRect.width() + spce * 5;
    }

    /**
     * Hours are not capped at 24: 90,061,000 ms gives 25 h, 1 min and 1 s as "25","01","01". Zero
     * or negative input gives all "00".
     */
    private String[] calTime(long time) {
        String[] strings = new String[3];
        if (time <= 0l) {
            strings[0] = "00";
            strings[1] = "00";
            strings[2] = "00";
            return strings;
        }
        long hine = time / (60 * 60 * 1000);
        long mine = time % (60 * 60 * 1000) / (60 * 1000);
        long second = time % (60 * 1000) / 1000;


        // A leading zero is added only below 10, so 100 or more hours gives a three-digit field
        // and a wider layout.
        strings[0] = hine < 10 ? "0" + hine : String.valueOf(hine);
        strings[1] = mine < 10 ? "0" + mine : String.valueOf(mine);
        strings[2] = second < 10 ? "0" + second : String.valueOf(second);
        return strings;
    }
}
