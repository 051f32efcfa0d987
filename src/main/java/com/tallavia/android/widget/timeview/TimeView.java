/*
 * Displays a duration as days, hours and minutes, each number in large dark text followed by a
 * smaller grey unit label, with the row centered horizontally. setTime stores milliseconds and
 * invalidates. onDraw splits the value with calTime, measures each piece with getTimeRect and
 * getUnitRect, and uses claLength for the total row width so the row starts half that width left
 * of the center saved in onSizeChanged. The measuring helpers change the text size on the one
 * shared Paint, so each draw call sets size and color again just before drawing.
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

public class TimeView extends View {

    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX;
    private int centerY;
    private int width = Res.dp2px(180);
    /**
     * Gap placed after each number and each unit label; claLength counts five of them across the
     * row.
     */
    private int spce = Res.dp2px(3);

    private long time;


    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the raw milliseconds; the split into days, hours and minutes is redone on every
     * draw.
     */
    public void setTime(long time) {
        this.time = time;
        invalidate();
    }

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is fixed at 180dp whatever the parent offers; height is the bounds of one digit at
        // 24sp plus vertical padding and 4dp.
        Rect longRect = getTimeRect(1);
        int height = getPaddingBottom() + getPaddingTop() + Res.dp2px(4);
        setMeasuredDimension(width, longRect.height() + height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }


    private Rect getUnitRect() {
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Sets the paint to 12sp as a side effect, which later drawing relies on being reset.
        mTextPaint.getTextBounds("时", 0, "时".length(), rect);
        return rect;
    }

    private Rect getTimeRect(int len) {
        Rect rect = new Rect();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        // Measures the first len characters of a run of zeros at 24sp, so width depends on digit
        // count, not on the digits shown.
        mTextPaint.getTextBounds("0000000", 0, len, rect);
        return rect;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        String[] values = calTime(time);
        Rect unitRect = getUnitRect();
        Rect timeRect0 = getTimeRect(values[0].length());
        Rect timeRect1 = getTimeRect(values[1].length());
        Rect timeRect2 = getTimeRect(values[2].length());

        int cla = claLength(values);

        // Example: with centerX 270 and a row 200 px wide, drawing starts at x = 170.
        int x = centerX - (cla / 2);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#333333"));
        // Baseline y is the height of the digit bounds, so the digits sit just below the view's
        // top edge.
        canvas.drawText(values[0], x, timeRect0.height(), mTextPaint);


        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        canvas.drawText("天", x + timeRect0.width() + spce, timeRect0.height(), mTextPaint);

        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        canvas.drawText(values[1], x + timeRect0.width() + unitRect.width() + 2 * spce, timeRect0.height(), mTextPaint);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        canvas.drawText("时", x + timeRect0.width() + unitRect.width() + timeRect2.width() + 3 * spce, timeRect2.height(), mTextPaint);


        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        canvas.drawText(values[2], x + timeRect0.width() + 2 * unitRect.width() + timeRect2.width() + 4 * spce, timeRect0.height(), mTextPaint);

        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        canvas.drawText("分", x + timeRect0.width() + 2 * unitRect.width() + timeRect2.width() + timeRect1.width() + 5 * spce, timeRect1.height(), mTextPaint);

    }

    private int claLength(String[] values) {
        Rect unitRect = getUnitRect();
        Rect timeRect0 = getTimeRect(values[0].length());
        Rect timeRect1 = getTimeRect(values[1].length());
        Rect timeRect2 = getTimeRect(values[2].length());
        // Total row width: three numbers, three unit labels and five gaps, matching the pieces
        // drawn in onDraw.
        return timeRect0.width() + timeRect1.width() + timeRect2.width() + 3 * unitRect.width() + 5 * spce;

    }


    // Splits a duration in milliseconds into zero-padded days, hours and minutes.
    private String[] calTime(long time) {
        // Zero or negative durations show all zeros instead of negative numbers.
        if (time <= 0) {
            return new String[]{"00", "00", "00"};
        }

        // Example: 90,061,000 ms gives 1 day, 3,661,000 ms left for 1 hour, and 61,000 ms of the
        // last hour for 1 minute.
        long tiandaoji = time / (24 * 60 * 60 * 1000);
        long shidaoji = (time % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long fendaoji = (time % (60 * 60 * 1000)) / (60 * 1000);


        // Pads only to two digits; a day count of 100 or more keeps its extra digits and widens
        // the row.
        String tian = tiandaoji < 10 ? "0" + tiandaoji : String.valueOf(tiandaoji);
        String shi = shidaoji < 10 ? "0" + shidaoji : String.valueOf(shidaoji);
        String fen = fendaoji < 10 ? "0" + fendaoji : String.valueOf(fendaoji);
        return new String[]{tian, shi, fen};
    }
}
