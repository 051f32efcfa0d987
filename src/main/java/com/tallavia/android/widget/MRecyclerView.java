/*
 * A RecyclerView that, on each touch down, tells its parent not to intercept while the list can
 * still scroll toward its top. The parent gets drags only once the list is at the top.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 底部弹出面板里的列表：列表还能向上滚时自己处理拖动，滚到顶后才把拖动交给外层面板。
 */
public class MRecyclerView extends RecyclerView {

    public MRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
