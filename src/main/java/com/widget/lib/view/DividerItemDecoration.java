/*
 * Draws item dividers for a RecyclerView in two steps. getItemOffsets reserves a strip of mHeight
 * pixels before each item, and onDraw paints that strip under the items with mPaint. Both steps
 * decide per item from its adapter position, so they treat the first item the same way.
 */
package com.widget.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows of a list: height px in a colour resource (0 draws nothing, leaving a
 * gap), inset by left and right px. With showFirst the first row gets one above it too. The
 * (Context, orientation) form draws a 1px grey line between rows (LinearLayoutManager.VERTICAL)
 * or columns (HORIZONTAL).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    /**
     * Thickness in pixels, used both for the space reserved and for the painted strip.
     */
    private final int mHeight;
    /**
     * Null is checked only in onDraw; getItemOffsets never reads this field.
     */
    private final Paint mPaint;
    private final boolean mShowFirst;
    private final int mLeft;
    private final int mRight;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mHeight = 1;
        mPaint = new Paint();
        mPaint.setColor(0xFFE0E0E0);
        mShowFirst = false;
        mLeft = 0;
        mRight = 0;
    }

    public DividerItemDecoration(Context context, int height, int colorRes) {
        this(context, height, colorRes, false, 0, 0);
    }

    public DividerItemDecoration(Context context, int height, int colorRes, boolean showFirst) {
        this(context, height, colorRes, showFirst, 0, 0);
    }

    public DividerItemDecoration(Context context, int height, int colorRes, int left, int right) {
        this(context, height, colorRes, false, left, right);
    }

    private DividerItemDecoration(Context context, int height, int colorRes, boolean showFirst, int left, int right) {
        // These forms are always vertical, so showFirst, left and right only matter for rows.
        mOrientation = LinearLayoutManager.VERTICAL;
        mHeight = height;
        mPaint = colorRes == 0 ? null : new Paint();
        if (mPaint != null) {
            mPaint.setColor(ContextCompat.getColor(context, colorRes));
        }
        mShowFirst = showFirst;
        mLeft = left;
        mRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // During item removal, getChildAdapterPosition can return NO_POSITION (-1), which counts
        // as not first.
        boolean first = parent.getChildAdapterPosition(view) == 0;
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(first ? 0 : mHeight, 0, 0, 0);
        } else {
            // The strip goes above each item, and the first item gets none unless showFirst is
            // set. A 3-row list with height 2 reserves 4px, or 6px with showFirst.
            outRect.set(0, first && !mShowFirst ? 0 : mHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        // Only attached children are visited, so dividers are drawn for the items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean first = parent.getChildAdapterPosition(child) == 0;
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                if (!first) {
                    // Column dividers span the child's height and ignore the left and right
                    // insets.
                    c.drawRect(child.getLeft() - mHeight, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
                }
            } else if (!first || mShowFirst) {
                // Spans the parent's width inside its padding, narrowed by mLeft and mRight, in
                // the strip just above the child's top.
                c.drawRect(parent.getPaddingLeft() + mLeft, child.getTop() - mHeight,
                        parent.getWidth() - parent.getPaddingRight() - mRight, child.getTop(), mPaint);
            }
        }
    }
}
