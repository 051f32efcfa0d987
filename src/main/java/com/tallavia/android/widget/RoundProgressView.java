/*
 * Adds nothing to RentProgressView; it is the same view under another name, built through the same
 * constructor.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 充电中页面的圆形进度条，即 RentProgressView（属性 R.styleable.RoundProgressView）。
 */
public class RoundProgressView extends RentProgressView {

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
