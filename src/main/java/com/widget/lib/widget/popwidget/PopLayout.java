/*
 * A RelativeLayout that slides its content child in from an edge and back out past it. The content
 * is the last visible child, or child 0 when none is visible. A bottom-aligned child moves through
 * the bottom edge, and any other child moves through the top. showView and hideView share
 * mIsAnimation, which is set when either starts and cleared when its animation ends, so a call
 * made during a run does nothing. After a hide the layout goes GONE and mOnFinallyHideListener is
 * told, which is how the owning windows know to close.
 */
package com.widget.lib.widget.popwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.widget.sun.lib.R;

public class PopLayout extends RelativeLayout {
    public static interface OnFinallyHideListener {
        void onFinallyHide();
    }

    private View mLayoutContent;
    private boolean mIsAnimation = false;
    public static final int TIME_ANIMATE_SHOW = 250;
    public static final int TIME_ANIMATE_HIDE = 250;
    public OnFinallyHideListener mOnFinallyHideListener;

    private int mAnimateShowTime = TIME_ANIMATE_SHOW;
    private int mAnimateHideTime = TIME_ANIMATE_HIDE;

    public PopLayout(Context context) {
        this(context, null);
    }

    public PopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopLayout);

        // When pl_AnimateShowHideTime is present, it sets both durations. Otherwise each duration
        // reads its own attribute and falls back to 250 ms.
        if (a.hasValue(R.styleable.PopLayout_pl_AnimateShowHideTime)) {
            mAnimateShowTime = a.getInteger(R.styleable.PopLayout_pl_AnimateShowHideTime, TIME_ANIMATE_SHOW);
            mAnimateHideTime = mAnimateShowTime;
        } else {
            mAnimateShowTime = a.getInteger(R.styleable.PopLayout_pl_AnimateShowTime, TIME_ANIMATE_SHOW);
            mAnimateHideTime = a.getInteger(R.styleable.PopLayout_pl_AnimateHideTime, TIME_ANIMATE_HIDE);
        }

        a.recycle();
    }

    public void setOnFinallyHideListener(OnFinallyHideListener onFinallyHideListener) {
        mOnFinallyHideListener = onFinallyHideListener;
    }

    public void setAnimateShowHideTime(int time) {
        mAnimateShowTime = time;
        mAnimateHideTime = time;
    }

    public void setAnimateShowTime(int time) {
        mAnimateShowTime = time;
    }

    public void setAnimateHideTime(int time) {
        mAnimateHideTime = time;
    }

    public boolean isAnimation() {
        return mIsAnimation;
    }


    public void showView() {
        // Starts at child 0 and ends at the last VISIBLE child. For example, children [GONE,
        // VISIBLE, VISIBLE] pick index 2.
        mLayoutContent = getChildAt(0);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                mLayoutContent = getChildAt(i);
            }
        }

        if (mIsAnimation)
            return;
        mIsAnimation = true;

        setVisibility(VISIBLE);
        // The start and end positions need measured heights, so a layout that has not been laid
        // out waits for its first global layout. The listener removes itself so that it fires only
        // once.
        if (ViewCompat.isLaidOut(PopLayout.this)) {
            doReallyShow();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    doReallyShow();
                }
            });
        }
    }

    public void hideView() {
        mLayoutContent = getChildAt(0);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                mLayoutContent = getChildAt(i);
            }
        }

        if (mIsAnimation)
            return;
        mIsAnimation = true;

        LayoutParams params = (LayoutParams) mLayoutContent.getLayoutParams();
        int y = 0;
        // addRule stores a nonzero value in the rules array, so a nonzero value here means
        // ALIGN_PARENT_BOTTOM is set.
        if (params != null && params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
            // Bottom content leaves by moving its top to the parent's height, just below the
            // bottom edge. Other content moves up by its own height so it sits above the top.
            y = getMeasuredHeight();
        } else {
            y = -mLayoutContent.getMeasuredHeight();
        }
        mLayoutContent.animate().y(y).setDuration(mAnimateHideTime).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimation = false;
                setVisibility(GONE);
                if (mOnFinallyHideListener != null) {
                    mOnFinallyHideListener.onFinallyHide();
                }
            }
        }).start();
    }

    private void doReallyShow() {
        int y = 0;
        LayoutParams params = (LayoutParams) mLayoutContent.getLayoutParams();
        if (params != null && params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
            y = getMeasuredHeight();
            // The content first jumps off-screen, then animates to its resting place. For example,
            // with a parent 1920 px high and content 400 px high, it starts at y 1920 and ends at
            // 1520.
            mLayoutContent.setY(y);
            y = getMeasuredHeight() - mLayoutContent.getMeasuredHeight();
        } else {
            // For top content of the same 400 px, the slide runs from -400 to 0.
            y = -mLayoutContent.getMeasuredHeight();
            mLayoutContent.setY(y);
            y = 0;
        }

        mLayoutContent.animate().y(y).setDuration(mAnimateShowTime).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimation = false;
            }
        }).start();
    }
}
