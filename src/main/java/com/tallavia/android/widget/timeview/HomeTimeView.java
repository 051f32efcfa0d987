/*
 * Draws a duration in milliseconds as centred text. calTime splits it into zero-padded day, hour
 * and minute strings, and claLength sums the widths of numbers, unit labels and gaps. onDraw
 * places each piece left to right from centerX minus half that total, and drops the day field when
 * it reads "00". Measuring and drawing share one Paint whose text size switches between the number
 * and label sizes, so every drawText sets its size first. setTime stores the value and calls
 * invalidate; setTextColor only stores colours, which appear on the next redraw.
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

public class HomeTimeView extends View {

    /**
     * Shared by the measure helpers and onDraw. Each helper leaves its own text size set, so
     * callers must reset the size before drawing.
     */
    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int timeColor;
    private int unitColor;
    private int width = Res.dp2px(180);

    private long time;
    private int spce = Res.dp2px(3);
    private int centerX;
    private int centerY;
    private int timeTextSize = 24;
    private int unitTextSize = 12;

    public HomeTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timeColor = Color.parseColor("#333333");
        unitColor = Color.parseColor("#666666");
    }

    public void setTextColor(int time, int unit) {
        this.timeColor = time;
        this.unitColor = unit;
    }

    public void setTime(long time) {
        this.time = time;
        invalidate();
    }

    /**
     * Sizes are in sp. onDraw picks them up after invalidate, while the height set in onMeasure
     * from timeTextSize changes only on a later layout pass.
     */
    public void setTime(long time, int timeSize, int unitSize) {
        this.time = time;
        this.timeTextSize = timeSize;
        this.unitTextSize = unitSize;
        invalidate();
    }

    public HomeTimeView(Context context) {
        this(context, null);
    }

    public HomeTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one digit at the time size plus vertical padding and a 4dp margin. Width is
        // the fixed 180dp whatever the spec.
        Rect timeRect = getTimeRect(1);
        setMeasuredDimension(width, timeRect.height() + getPaddingBottom() + getPaddingTop() + Res.dp2px(4));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    private Rect getUnitRect() {
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
        // This single glyph's width is used for every unit label in the offsets and totals.
        mTextPaint.getTextBounds("时", 0, 1, rect);
        return rect;
    }

    private Rect getTimeRect(int length) {
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
        // A field's width depends only on its digit count, measured as that many zeros, so lengths
        // up to 7 are supported.
        mTextPaint.getTextBounds("0000000", 0, length, rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] times = calTime(time);

        Rect unitRect = getUnitRect();
        Rect timeDayRect = getTimeRect(times[0].length());
        Rect timeHineRect = getTimeRect(times[1].length());
        // Hour and minute fields are always two digits (0–23, 0–59), so these two rects are equal
        // in size and the offsets below can use either.
        Rect timeMineRect = getTimeRect(times[2].length());
        int claLength = claLength(times);
        int startX = centerX - claLength / 2;
        // Less than one whole day, including any time of zero or less, selects the hour/minute
        // layout.
        if ("00".equals(times[0])) {
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(timeColor);
            // The baseline y is the field's bounds height, so the text sits at the top of the view
            // rather than around centerY.
            canvas.drawText(times[1], startX, timeHineRect.height(), mTextPaint);

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(unitColor);
            canvas.drawText("时", startX + timeHineRect.width() + spce, timeHineRect.height(), mTextPaint);

            mTextPaint.setColor(timeColor);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
            canvas.drawText(times[2], startX + timeHineRect.width() + unitRect.width() + spce * 2, timeMineRect.height(), mTextPaint);

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(unitColor);
            // With 30px fields, 14px labels and spce 3: hours sit at startX, the first label at
            // +33, minutes at +50 and the second label at +83. claLength gives 28+60+9 = 97, so
            // startX is centerX-48.
            canvas.drawText("分", startX + timeHineRect.width() + unitRect.width() + timeMineRect.width() + spce * 3, timeMineRect.height(), mTextPaint);

        } else {

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(timeColor);
            canvas.drawText(times[0], startX, timeDayRect.height(), mTextPaint);

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(unitColor);
            canvas.drawText("天", startX + timeDayRect.width() + spce, timeDayRect.height(), mTextPaint);

            mTextPaint.setColor(timeColor);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
            canvas.drawText(times[1], startX + timeDayRect.width() + unitRect.width() + spce * 2, timeDayRect.height(), mTextPaint);

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(unitColor);
            canvas.drawText("时", startX + timeDayRect.width() + unitRect.width() + timeMineRect.width() + spce * 3, timeMineRect.height(), mTextPaint);

            mTextPaint.setColor(timeColor);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
            canvas.drawText(times[2], startX + timeDayRect.width() + unitRect.width() * 2 + timeMineRect.width() + spce * 4, timeDayRect.height(), mTextPaint);

            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
            mTextPaint.setColor(unitColor);
            canvas.drawText("分", startX + timeDayRect.width() + unitRect.width() * 2 + timeMineRect.width() + timeHineRect.width() + spce * 5, timeHineRect.height(), mTextPaint);
        }

    }

    /**
     * Matches the drawing offsets: two labels, two numbers and three gaps without days, and three
     * labels, three numbers and five gaps with them.
     */
    private int claLength(String[] times) {
        Rect unitRect = getUnitRect();
        Rect timeDayRect = getTimeRect(times[0].length());
        Rect timeHineRect = getTimeRect(times[1].length());
        Rect timeMineRect = getTimeRect(times[2].length());
        if ("00".equals(times[0])) {
            return unitRect.width() * 2 + timeHineRect.width() + timeMineRect.width() + spce * 3;
        } else {
            return unitRect.width() * 3 + timeDayRect.width() + timeHineRect.width() + timeMineRect.width() + spce * 2 + spce * 3;
        }
    }

    /**
     * Example: 90,060,000 ms is 1 day (86,400,000) with 3,660,000 left, which is 1 hour and 1
     * minute, giving "01","01","01". Seconds are discarded.
     */
    private String[] calTime(long time) {
        String[] strings = new String[3];
        if (time <= 0l) {
            strings[0] = "00";
            strings[1] = "00";
            strings[2] = "00";
            return strings;
        }
        long day = time / (24 * 60 * 60 * 1000);
        long hine = time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long mine = time % (60 * 60 * 1000) / (60 * 1000);


        // A leading zero is added only below 10, so 100 or more days yields a three-digit field
        // and a wider layout.
        strings[0] = day < 10 ? "0" + day : String.valueOf(day);
        strings[1] = hine < 10 ? "0" + hine : String.valueOf(hine);
        strings[2] = mine < 10 ? "0" + mine : String.valueOf(mine);

        return strings;
    }
}
