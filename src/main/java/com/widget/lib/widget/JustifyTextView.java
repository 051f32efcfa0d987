/*
 * Draws the text line by line itself so that wrapped lines are justified. The framework layout
 * only supplies the line breaks and spacing. Lines that need stretching are drawn character by
 * character with equal extra gaps, and the other lines are drawn unchanged from the left padding.
 * A paragraph's first line that starts with two spaces keeps them at natural width.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a layout there are no line breaks to follow, so default drawing is used.
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }

        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the paint must be given the text color for the current state
        // by hand.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        String textString = getText().toString();
        // The first baseline is approximated as the top padding plus the text size.
        int verticalOffset = (int) (getPaddingTop() + getTextSize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int linePaddingY = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // With two or more lines, the layout's real baseline distance is used, and it already
        // includes line spacing; a single line estimates the distance from the font metrics and
        // the spacing settings.
        if (layout.getLineCount() > 1) {
            linePaddingY = layout.getLineBaseline(1) - layout.getLineBaseline(0);
        } else {
            linePaddingY = (int) (linePaddingY * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        }
        for (int i = 0; i < layout.getLineCount(); ++i) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(textString, lineStart, lineEnd, getPaint());
            String lineString = textString.substring(lineStart, lineEnd);
            if (needScale(lineString, lineEnd, getText().length())) {
                drawScaledText(canvas, lineStart, lineString, width, verticalOffset);
            } else {
                canvas.drawText(lineString, this.getPaddingLeft(), verticalOffset, paint);
            }
            verticalOffset += linePaddingY;
        }
    }

    private void drawScaledText(Canvas canvas, int lineStart, String lineString, float lineWidth, int verticalOffset) {
        float x = this.getPaddingLeft();
        if (isFirstLineOfParagraph(lineStart, lineString)) {
            String blanks = "  ";
            canvas.drawText(blanks, x, verticalOffset, getPaint());
            x += StaticLayout.getDesiredWidth(blanks, getPaint());

            lineString = lineString.substring(2);
        }

        // The leftover width is shared among the gaps between characters: 300 px available, a 280
        // px line and 11 characters give 10 gaps of 2 px each.
        int gapCount = lineString.length() - 1;
        int i = 0;
        // Two leading characters 12288 are drawn together at natural width and skipped by the
        // stretching loop.
        if (lineString.length() > 2 && lineString.charAt(0) == ((char) 12288) && lineString.charAt(1) == ((char) 12288)) {
            String substring = lineString.substring(0, 2);
            float width = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, verticalOffset, getPaint());
            x += width;
            i = 2;
        }

        float d = (this.getMeasuredWidth() - lineWidth - this.getPaddingLeft() - this.getPaddingRight()) / gapCount;
        for (; i < lineString.length(); ++i) {
            String c = String.valueOf(lineString.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, verticalOffset, getPaint());
            x += cw + d;
        }
    }

    private boolean isFirstLineOfParagraph(int lineStart, String lineString) {
        return lineString.length() > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ';
    }

    /**
     * Only wrapped lines are stretched; empty lines, the last line of the text and lines ending in
     * a newline stay left-aligned.
     */
    private static boolean needScale(String lineString, int lineEnd, int length) {
        if (lineString == null || lineString.length() == 0 || lineEnd == length) {
            return false;
        }

        return lineString.charAt(lineString.length() - 1) != '\n';
    }
}
