/*
 * An AlphaTextView that starts with the WIDE_MID wide style on construction; setWideStyle can
 * still change it later.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.lib.widget.AlphaTextView;

/**
 * 中粗字体的文字（数字、标题）：默认描边宽度为 AlphaTextView.WIDE_MID，可用 setWideStyle 再加粗。
 */
public class MediumTextView extends AlphaTextView {

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWideStyle(WIDE_MID);
    }
}
