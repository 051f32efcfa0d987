/*
 * GridView that measures the full height of all its rows instead of scrolling, so that a scrolling
 * parent sizes and scrolls it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrolview extends GridView {

    public GridViewForScrolview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrolview(Context context) {
        super(context);
    }

    public GridViewForScrolview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
        // bits hold the mode. With AT_MOST, the grid reports the total height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
