/*
 * Detects taps and long presses with a gesture detector fed from the RecyclerView's intercept
 * hook, then maps the touch point to a row and its holder. dispatch checks the holder's registered
 * child ids before the row itself, so one gesture yields one callback. It never consumes events,
 * so scrolling and the rows' own listeners still work.
 */
package com.widget.lib.adapter.recyclerview.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

/**
 * Touch listener of a RecyclerView with a BaseQuickAdapter: a tap or long press on a row reports
 * the row, one on a child registered with BaseViewHolder.addOnClickListener reports the child.
 * Positions count data rows only; taps on the header and footer rows are not reported.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // Made lazily on the first event because the context comes from the RecyclerView; the
        // detector keeps that first rv, so one instance serves one RecyclerView.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(rv, e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(rv, e, true);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event with the RecyclerView and its children; the detector
        // only watches.
        return false;
    }

    private void dispatch(RecyclerView rv, MotionEvent e, boolean longPress) {
        // findChildViewUnder takes coordinates local to the RecyclerView, which getX and getY give
        // here.
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The cast needs the adapter's holders to be BaseViewHolder or a subclass.
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (int id : holder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            // isShown needs the view and all its ancestors visible, so a hidden child cannot catch
            // the touch; the first matching id wins and the row callback is skipped.
            if (child != null && child.isShown() && hit(child, e)) {
                if (longPress) {
                    onItemChildLongClick(adapter, child, position);
                } else {
                    onItemChildClick(adapter, child, position);
                }
                return;
            }
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    private static boolean hit(View child, MotionEvent e) {
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        // Both sides are in screen coordinates. Example: a 50 by 40 child at (100, 200) spans x
        // 100 to 149 and y 200 to 239, so a touch at (120, 230) hits and one at (150, 230) misses,
        // since Rect.contains excludes the right and bottom edges.
        Rect rect = new Rect(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
