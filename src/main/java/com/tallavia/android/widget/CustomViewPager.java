/*
 * Adds no behaviour to NoScrollViewPager beyond exposing the constructor used for XML inflation.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页底部菜单的 ViewPager：只随菜单切换、不能滑动，即 NoScrollViewPager。
 */
public class CustomViewPager extends NoScrollViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
