/*
 * Wraps one code-created AlphaTextView in a ShadowLayout as a small tip label: 12sp centred text
 * in a fixed colour over a shape background. Text and background changes are forwarded to the
 * label.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tallavia.android.R;
import com.lihang.ShadowLayout;
import com.widget.lib.widget.AlphaTextView;

/**
 * 阴影Text
 *
 */
public class ShadowText extends ShadowLayout {

    private AlphaTextView textView;

    public ShadowText(Context context) {
        this(context, null);
    }

    public ShadowText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new AlphaTextView(context);
        addView(textView);

        textView.setTextColor(Color.parseColor("#666769"));
        // setTextSize uses sp by default, while setPadding on the next lines takes raw pixels.
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_map_tip_bg);
        textView.setWideStyle(1.0f);
        textView.setPadding(20,8,20,8);

    }

    /**
     * Casts child 0, relying on the label added in the constructor being first.
     */
    public void setText(String txt) {
        ((AlphaTextView) getChildAt(0)).setText(txt);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Sends the background to the label rather than this layout.
        textView.setBackgroundResource(resId);
    }

}
