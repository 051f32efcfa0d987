/*
 * A LinearLayoutManager that refuses vertical scrolling, so a RecyclerView using it leaves
 * vertical drags to an enclosing scrolling view.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 快捷支付欠费列表的布局管理器：列表放在外层滚动视图里，自身不纵向滚动，由外层滚动。
 */
public class QuickPayLinearLayoutManager extends LinearLayoutManager {

    public QuickPayLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
