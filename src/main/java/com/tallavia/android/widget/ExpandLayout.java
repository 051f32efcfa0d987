/*
 * A vertical LinearLayout whose height animates between 0 and an expanded height. That height is
 * measured from the visible children, their margins and the padding, unless setViewHeight fixes
 * it, after which it is never measured again. expand and collapse set isExpand, animate from the
 * current height and call the listener at once, not when the animation ends. initExpand does the
 * same without animation.
 */
package com.tallavia.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开/收起的布局：收起时高度为 0，展开时为内容的高度（或 setViewHeight 给定的高度），切换时高度渐变。
 * 默认收起；initExpand 按内容重新量高并设定状态。
 */
public class ExpandLayout extends LinearLayout {

    public interface onExpandListener {
        void expand();

        void collapse();
    }

    private boolean isExpand;
    private int viewHeight;
    /** 展开高度由 setViewHeight 指定时为 true，否则每次展开按内容量高 */
    private boolean fixedHeight;
    private long animationDuration = 300;
    private onExpandListener expandListener;
    private ValueAnimator animator;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 首次布局后按内容量高，并按当前状态（默认收起）设定高度
        post(() -> {
            measureViewHeight();
            setHeight(isExpand ? viewHeight : 0);
        });
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setExpandListener(onExpandListener listener) {
        this.expandListener = listener;
    }

    /** 按内容重新量高，并直接（无动画）设为展开或收起 */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        measureViewHeight();
        setHeight(isExpand ? viewHeight : 0);
        notifyListener();
    }

    /** 指定展开后的高度 */
    public void setViewHeight(int height) {
        viewHeight = height;
        fixedHeight = true;
        if (isExpand) {
            setHeight(viewHeight);
        }
    }

    public void toggleExpand() {
        // A disabled layout ignores toggles, but direct calls to expand or collapse still work.
        if (!isEnabled()) {
            return;
        }
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        isExpand = true;
        // Measured on every expand, so content that changed while collapsed gets the right height.
        measureViewHeight();
        animateTo(viewHeight);
        notifyListener();
    }

    public void collapse() {
        isExpand = false;
        animateTo(0);
        notifyListener();
    }

    private void notifyListener() {
        if (expandListener != null) {
            if (isExpand) {
                expandListener.expand();
            } else {
                expandListener.collapse();
            }
        }
    }

    private void animateTo(int target) {
        // Cancelling the running animator lets a new one start from the height reached so far:
        // collapsing midway at 150 of 300 px animates 150 → 0.
        if (animator != null) {
            animator.cancel();
        }
        int from = getHeight();
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> setHeight((int) animation.getAnimatedValue()));
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params, the height change is skipped.
        if (lp == null) {
            return;
        }
        lp.height = height;
        setLayoutParams(lp);
    }

    /** 展开高度未由 setViewHeight 指定时，按内容量高 */
    private void measureViewHeight() {
        if (fixedHeight) {
            return;
        }
        // Before the first layout getWidth is 0, so the measured width is tried next; if both are
        // 0, children are measured with no width limit.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int total = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The MarginLayoutParams cast works because LinearLayout gives its children
            // LinearLayout.LayoutParams; the unspecified height spec gives each child's natural
            // height.
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        viewHeight = total;
    }
}
