/*
 * A ViewPager whose swipe paging stays off unless setScroll(true) is called: both touch overrides
 * hand events to ViewPager only while isScroll is true. Both constructors call init, which
 * registers the public listener field. That listener forwards each page selection to an optional
 * callback that receives the selected index.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可滚动的ViewPager类
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to false, so a new pager ignores swipes until it is enabled.
     */
    private boolean isScroll;
    /**当前ViewPager是否处于滚动状态*/
    private boolean isScrolling=false;
    private OnPageChangeListener changeListener=null;
    public interface OnPageChangeListener{
        void onPageScrolled(int position);
    }
    public NoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public NoScrollViewPager(Context context, AttributeSet set){
        super(context, set);
        init();
    }

    public void setChangeListener(OnPageChangeListener listener) {
        this.changeListener = listener;
    }

    public void setScroll(boolean isScroll){
        this.isScroll = isScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // An IllegalArgumentException from ViewPager's own touch handling is caught and logged.
        // The method then falls through to false.
        try {
            if (isScroll) {
                return super.onInterceptTouchEvent(arg0);
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        // Returning false while disabled means the pager never takes a gesture away from its child
        // views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        try {
            if (isScroll) {
                return super.onTouchEvent(arg0);
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
        // Returning true while disabled consumes the event without moving the page. Page changes
        // made from code, such as setCurrentItem, do not pass through these overrides.
        return true;
    }

    private void init() {
        // The listener field is initialized before the constructor body runs, so it is already
        // non-null here.
        addOnPageChangeListener(listener);
        // OVER_SCROLL_NEVER removes the overscroll effect at the first and last pages.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only selections are forwarded: the callback named onPageScrolled receives the newly
            // selected position, not scroll progress.
            if(changeListener!=null) {
                changeListener.onPageScrolled(position);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
