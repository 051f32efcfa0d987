/*
 * Makes a text view's look follow its state. refreshDrawableState fades the background and every
 * compound drawable. setTextColor turns a single color into a state list with faded pressed and
 * disabled shades. The constructor reads the wideStyle attribute to thicken glyphs by stroking
 * them, and setWideStyle changes that stroke later.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.widget.lib.utils.NullUtils;
import com.widget.sun.lib.R;

/**
 * 1.根据textView状态改变背景图片alpha
 * 2.改变按下状态时文字颜色的alpha值
 * 3.根据xml属性设置字体宽度
 */
public class AlphaTextView extends AppCompatTextView {

    public static final float WIDE_DEFAULT = 1.0f;
    public static final float WIDE_MID = 1.6f;
    public static final float WIDE_BOLD = 4.0f;

    public AlphaTextView(Context context) {
        this(context, null);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.wide);
        // wideStyle 1, 2 and 3 select WIDE_DEFAULT, WIDE_MID and WIDE_BOLD; a missing attribute
        // reads as 1, and any other value falls back to WIDE_DEFAULT.
        int wide = array.getInt(R.styleable.wide_wideStyle, 1);
        TextPaint tp = getPaint();
        // With FILL_AND_STROKE the stroke width is added around each glyph outline, which is what
        // widens the text.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        switch (wide) {
            case 1:
                tp.setStrokeWidth(WIDE_DEFAULT);
                break;
            case 2:
                tp.setStrokeWidth(WIDE_MID);

                break;
            case 3:
                tp.setStrokeWidth(WIDE_BOLD);
                break;
            default:
                tp.setStrokeWidth(WIDE_DEFAULT);
                break;
        }
        array.recycle();
    }

    public void setWideStyle(float strokeWidth) {
        TextPaint tp = getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        // ColorStateList uses the first row whose states match, so disabled is tested before
        // pressed, and the empty last row catches everything else. For 0xFF336699 the rows come
        // out with alpha 109 when disabled, 0x80 when pressed, and the full color otherwise.
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[0];
        int pressedColor = makeColorAlpha(color, 128);
        int disableColor = makeColorAlpha(color, 110);
        int[] textColors = new int[]{disableColor, pressedColor, color};
        super.setTextColor(new ColorStateList(states, textColors));
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        // A non-stateful list is rebuilt through the int overload so it also gets pressed and
        // disabled shades; a stateful list is used as given.
        if (!colors.isStateful()) {
            setTextColor(colors.getDefaultColor());
        } else {
            super.setTextColor(colors);
        }
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        final int[] state = getDrawableState();
        boolean press = false;
        boolean enable = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                press = true;
            } else if (s == android.R.attr.state_enabled) {
                enable = true;
            }
        }
        Drawable background = getBackground();
        if (enable) {
            if (background != null)
                background.setAlpha(press ? 0x80 : 0xff);
        } else {
            if (background != null)
                background.setAlpha(110);
        }

        // The array holds the left, top, right and bottom slots, and any of them may be null,
        // hence the check per item.
        Drawable[] images = getCompoundDrawables();
        if (NullUtils.isNotEmpty(images)) {
            for (Drawable backgroundImage : images) {
                if (enable) {
                    if (backgroundImage != null)
                        backgroundImage.setAlpha(press ? 0x80 : 0xff);
                } else {
                    if (backgroundImage != null)
                        backgroundImage.setAlpha(110);
                }
            }
        }
    }

    /**
     * Keeps the RGB bits and scales the existing alpha byte by alpha/256. Adding alpha >> 7 lifts
     * 128 to 129, so 0xFF * 129 >> 8 gives exactly 0x80. Colors already below full alpha shrink
     * too: 0x80 * 129 >> 8 gives 0x40.
     */
    private static int makeColorAlpha(int color, int alpha) {
        return (color << 8 >>> 8 | (color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24);
    }
}
