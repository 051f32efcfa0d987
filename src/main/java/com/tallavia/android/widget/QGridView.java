/*
 * Adds no behaviour of its own; it is GridViewForScrolview under another name, built through the
 * same constructor.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 GridView（城市选择页的热门城市），即 GridViewForScrolview。
 */
public class QGridView extends GridViewForScrolview {

    public QGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
