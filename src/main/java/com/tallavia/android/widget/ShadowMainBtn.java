/*
 * Builds a shadowed button from a ShadowLayout holding one AlphaTextView label created in code.
 * The label gets a fixed colour, 18sp centred text, a gradient background, full width and 45dp
 * height. Its text comes from the first ShadowText attribute. Text and background changes are
 * forwarded to the label.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tallavia.android.R;
import com.lihang.ShadowLayout;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

public class ShadowMainBtn extends ShadowLayout {

    private AlphaTextView textView;

    /**
     * The shorter constructors chain to the three-argument one with null attributes and style 0.
     */
    public ShadowMainBtn(Context context) {
        this(context, null);
    }

    public ShadowMainBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowMainBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new AlphaTextView(context);
        addView(textView);

        textView.setTextColor(Res.getColor(R.color.white));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.app_new_btn_gradient_r10);
        textView.setWideStyle(1.6f);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Res.dp2px(45)));

        // With null attrs the string at index 0 is null, which TextView shows as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowText);
        textView.setText(typedArray.getString(0));
        typedArray.recycle();

    }

    /**
     * Reaches the label as child 0 and casts it, so the label must stay the first child.
     */
    public void setText(String txt) {
        ((AlphaTextView) getChildAt(0)).setText(txt);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Applies the drawable to the inner label instead of to this layout.
        textView.setBackgroundResource(resId);
    }

}
