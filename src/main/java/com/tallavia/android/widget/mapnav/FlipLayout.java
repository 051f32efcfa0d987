/*
 * A FrameLayout with two faces. toggleUp hides the face now showing and slides the other up from
 * below, and isUp records which face is showing. With fewer than two children, toggleUp does
 * nothing.
 */
package com.tallavia.android.widget.mapnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 导航底部的翻页布局：第一个子 View 是常显的一面，第二个是翻上来的一面，toggleUp 在两面间切换（上滑/下滑动画）。
 */
public class FlipLayout extends FrameLayout {

    private static final long DURATION = 250;
    private boolean isUp;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 是否翻到了第二面 */
    public boolean isUp() {
        return isUp;
    }

    public void toggleUp() {
        if (getChildCount() < 2) {
            return;
        }
        View hide = getChildAt(isUp ? 1 : 0);
        View show = getChildAt(isUp ? 0 : 1);
        isUp = !isUp;
        // Running animations are cancelled first so a quick second toggle does not leave a face
        // stuck mid-slide.
        hide.animate().cancel();
        show.animate().cancel();
        hide.setVisibility(GONE);
        show.setVisibility(VISIBLE);
        // The face starts one height below, for example 300 px, and moves to 0 over 250 ms. Before
        // layout this view's height is 0, so the child's own height is used instead.
        show.setTranslationY(getHeight() > 0 ? getHeight() : show.getHeight());
        show.animate().translationY(0).setDuration(DURATION).start();
    }

    /**
     * Cancels every child's pending animation. Call it when the host screen is torn down.
     */
    public void onDestory() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
    }
}
