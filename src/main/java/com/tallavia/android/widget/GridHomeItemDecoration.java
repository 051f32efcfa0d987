/*
 * Sets per-item offsets in a grid RecyclerView: a top gap for every row after the first, plus left
 * and right insets that split the horizontal spacing evenly across columns. Items under any other
 * layout manager get no offsets.
 */
package com.tallavia.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridHomeItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int top;

    public GridHomeItemDecoration(int top, int space) {
        this.space = space;
        this.top = top;//顶部距离
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            //获取布局的参数
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            //获取当前的itemPosition
            int itemPosition = parent.getChildAdapterPosition(view);
            // The span group index comes from the SpanSizeLookup, so items that span several
            // columns are still placed in the correct row.
            int spanCount = layoutManager.getSpanCount();
            //第一行以外设置顶部间距
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount) != 0) {
                outRect.top = this.top;
            }
            //设置左右的间距
            outRect.left = (int) (1.0f * (spanCount - params.getSpanIndex()) / spanCount * space);
            // With 3 spans and space 30, spans 0, 1 and 2 get left/right insets of 30/10, 20/20
            // and 10/30. That leaves 30 at both outer edges and 30 between neighbors.
            outRect.right = (int) (1.0f * space * (spanCount + 1) / spanCount - outRect.left);
        }
    }
}
