/*
 * A row container whose first child fills the row and whose later children sit to its right as a
 * menu. Scrolling the container horizontally by up to the menu width reveals them. The row moves
 * either through dragTo, which jumps there clamped, or through open and close, which animate with
 * an OverScroller advanced in computeScroll. The nested OnSwipeItemTouchListener feeds it touches
 * from a RecyclerView.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 可左滑露出菜单的列表行：第一个子 View 是行内容，其后的子 View 是排在右侧的菜单（如“删除”）。
 * 列表需加上 OnSwipeItemTouchListener 来处理滑动；同一时间只开一行，点别处先收起已开的行。
 */
public class SwipeItemLayout extends ViewGroup {

    private final OverScroller scroller;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // The width follows the content row within the parent's spec, and the content row's height
        // becomes the exact height of every menu child.
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = main.getMeasuredHeight();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu with a fixed width gets exactly that width. match_parent and wrap_content
            // menus, both negative, are measured unbounded and take the width they ask for.
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone menus take no space, matching getMenuWidth; the content child is laid out even
            // when gone.
            if (i > 0 && child.getVisibility() == GONE) {
                continue;
            }
            // Example: a 400px row with menus of 80 and 120 places the content at 0..400 and the
            // menus at 400..480 and 480..600, so scrollX 200 shows both menus.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
        // If a relayout shrinks the menu, an open row is pulled back so it never scrolls past the
        // new menu width.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /** 右侧菜单的总宽度 */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isOpen() {
        // Any partial offset counts as open, including partway through an animation.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // A fixed 250 ms animation from the current offset; aborting first lets a new target
        // replace an animation in progress.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    private void dragTo(int x) {
        scroller.abortAnimation();
        // Clamped to 0..menu width, so a drag cannot pull the row past either edge.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row is reset to closed, so it is not shown open when it is attached again.
        super.onDetachedFromWindow();
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * 加在 RecyclerView 上：横向拖动行时滑开/收起菜单，松手后过半则打开，否则收起。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The minimum horizontal move before a gesture counts as a swipe.
         */
        private final int touchSlop;
        /**
         * The row this listener last left open; it is cleared when that row is closed through
         * here.
         */
        private SwipeItemLayout openItem;
        /**
         * The row under the finger at touch down. Its scroll offset at that moment, startScroll,
         * is the base for dragging.
         */
        private SwipeItemLayout target;
        private float downX, downY;
        private int startScroll;
        private boolean dragging;
        /**
         * Set when a touch down only closed an open row; the rest of that gesture is consumed.
         */
        private boolean swallow;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallow = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    startScroll = target == null ? 0 : target.getScrollX();
                    if (openItem != null && openItem.isOpen()) {
                        // 点在已开那行的菜单上：照常点击；点在别处：先收起，这次触摸不再往下传
                        boolean onMenu = openItem == target
                                && e.getX() - target.getLeft() >= target.getWidth() - target.getScrollX();
                        // Example: for a 400px row opened by 120px, touches where x minus left is
                        // at least 280 land on the visible menu.
                        if (!onMenu) {
                            openItem.close();
                            openItem = null;
                            swallow = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A swipe can start only on a row with a visible menu, and never in a gesture
                    // that was used to close another row.
                    if (!dragging && !swallow && target != null && target.getMenuWidth() > 0) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // Example: with a slop of 8, a move of dx 12, dy 5 starts dragging, while
                        // dx 12, dy 15 leaves the gesture to vertical scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            if (rv.getParent() != null) {
                                // Once the gesture is a horizontal drag, ancestors are kept from
                                // taking it over.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reports a closing gesture as consumed and clears the flag for the next
                    // gesture.
                    boolean eaten = swallow;
                    swallow = false;
                    return eaten;
            }
            // Returning true hands the rest of the gesture to onTouchEvent instead of the rows.
            return dragging || swallow;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && target != null) {
                        // Moving the finger left by d raises the offset by d from where it
                        // started; dragTo clamps the result.
                        target.dragTo(startScroll - (int) (e.getX() - downX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && target != null) {
                        // Example: with a 200px menu, releasing past 100px opens the row fully; at
                        // 100px or less it closes.
                        if (target.getScrollX() > target.getMenuWidth() / 2) {
                            target.open();
                            openItem = target;
                        } else {
                            target.close();
                            if (openItem == target) {
                                openItem = null;
                            }
                        }
                    }
                    // The state is reset after every up or cancel, whether or not a drag happened.
                    dragging = false;
                    swallow = false;
                    target = null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
