/*
 * Works out the soft keyboard's height from layout changes of an Activity's window and notifies
 * registered listeners when it opens or closes. The constructor hooks a global-layout listener
 * onto the decor view. On each layout pass, that listener compares the visible frame's bottom with
 * a baseline taken on the first pass. The listener is removed, and the listener list cleared,
 * through the ActivityEndHelper destroy callback. assistActivity builds on this by resizing the
 * content view's first child to the visible height each time the keyboard state changes.
 */
package com.widget.lib.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.widget.lib.utils.ActivityEndHelper;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatcher {


    public interface OnResizeListener {
        void onSoftPop(int keyboardHeight);

        void onSoftClose(int keyboardHeight);
    }


    private Context mContext;
    private boolean mIsSoftKeyboardPop = false;
    private int mScreenHeight = 0;
    private int mOldh = -1;
    private int mNowh = -1;
    private List<OnResizeListener> mListenerList;
    private int mTotalHieght;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The cast holds because the only constructor takes an Activity.
            Rect r = new Rect();
            ((Activity) (mContext))
                    .getWindow()
                    .getDecorView()
                    .getWindowVisibleDisplayFrame(r);
            // Height reported through getTotalHeight. Below KITKAT the frame's top (such as a
            // status bar) is subtracted as well.
            mTotalHieght = r.bottom;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mTotalHieght = r.bottom - r.top;
            }

            // The baseline is set once, from the first layout pass. Keyboard height is measured
            // against it from then on.
            if (mScreenHeight == 0) {
                mScreenHeight = r.bottom;
            }
            // For example, with a baseline of 1920 and r.bottom of 1100 once the keyboard shows,
            // mNowh is 820 and onSoftPop(820) follows. Back at 1920 it is 0, which leads to
            // onSoftClose(0).
            mNowh = mScreenHeight - r.bottom;
            // The first pass only primes mOldh. An unchanged height also returns early, so
            // listeners fire only when the height changes.
            if (mOldh == -1 || mNowh == mOldh) {
                mOldh = mNowh;
                return;
            }
            // Any value of zero or below, including a bottom that grows past the baseline, counts
            // as closed.
            if (mNowh > 0) {
                mIsSoftKeyboardPop = true;
                if (mListenerList != null) {
                    for (OnResizeListener s : mListenerList) {
                        s.onSoftPop(mNowh);
                    }
                }
            } else {
                mIsSoftKeyboardPop = false;
                if (mListenerList != null) {
                    for (OnResizeListener s : mListenerList) {
                        s.onSoftClose(mNowh);
                    }
                }
            }
            mOldh = mNowh;
        }
    };

    public int getTotalHeight() {
        return mTotalHieght;
    }

    /**
     * Needs android.R.id.content to be a FrameLayout with at least one child. The child is
     * captured at call time.
     */
    public static SoftKeyboardSizeWatcher assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        final SoftKeyboardSizeWatcher watcher = new SoftKeyboardSizeWatcher(activity);
        watcher.addOnResizeListener(new OnResizeListener() {
            @Override
            public void onSoftPop(int keyboardHeight) {
                // Both callbacks ignore keyboardHeight and size the child to the visible height,
                // so its content stays above the keyboard. requestLayout makes the new height take
                // effect.
                child.getLayoutParams().height = watcher.getTotalHeight();
                child.requestLayout();
            }

            @Override
            public void onSoftClose(int keyboardHeight) {
                child.getLayoutParams().height = watcher.getTotalHeight();
                child.requestLayout();
            }
        });
        return watcher;
    }

    public SoftKeyboardSizeWatcher(Activity context) {
        this.mContext = context;
        final View root = context.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // When the helper reports the activity destroyed, the global-layout listener is detached
        // and all resize listeners are dropped.
        new ActivityEndHelper(mContext, new ActivityEndHelper.OnActivityDestroyListener() {
            @Override
            public void onActivityDestroyed() {
                root.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                if (mListenerList != null) {
                    mListenerList.clear();
                }
            }
        });

    }


    /**
     * The list is created lazily. Adding the same listener twice makes it fire twice.
     */
    public void addOnResizeListener(OnResizeListener l) {
        if (mListenerList == null) {
            mListenerList = new ArrayList<>();
        }
        mListenerList.add(l);
    }

    public void removeAllListener() {
        mListenerList.clear();
    }

    public void removeListener(OnResizeListener l) {
        // List.remove drops only the first matching entry.
        mListenerList.remove(l);
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }
}
