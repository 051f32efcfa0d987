package com.widget.lib.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between rows: horizontal px left and right of each row, vertical px between rows; with
 * includeEdge also above the first and below the last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;
    private final boolean mIncludeEdge;

    public SpacingItemDecoration(int horizontal, int vertical, boolean includeEdge) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(mHorizontal, position == 0 && !mIncludeEdge ? 0 : mVertical, mHorizontal, last && mIncludeEdge ? mVertical : 0);
    }
}
