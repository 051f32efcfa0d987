/*
 * Makes the direct children of a LinearLayout act as a single-choice group by toggling their
 * selected state. After inflation, a click on a child calls setCurrentItem with that child's
 * index. An OnItemClickListener can veto any change by returning true, and with selfCancel a
 * second click on the chosen child clears the choice. mCurrent holds the chosen index, or -1 when
 * nothing is chosen.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.widget.sun.lib.R;

/**
 * description:点击切换类，加入设置拦截， 在listener 的onitemClick 如果返回true 就不做点击切换
 */

public class RadioLayout extends LinearLayout {
    // 当前选中项
    private int mCurrent = -1;
    // 选中项再次点击是否取消选中
    private boolean mSelfCancel;

    public RadioLayout(Context context) {
        this(context, null);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioLayout, 0,0);
        mSelfCancel = a.getBoolean(R.styleable.RadioLayout_selfCancel, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the click handlers are attached here.
        setInnerClick();
    }

    public void setInnerClick() {
        // Each handler keeps the index its child had at this call; children added later get no
        // handler unless this is called again.
        for (int i = 0; i < getChildCount(); i++) {
            final int finalI = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(finalI, true);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        boolean onItemClick(int position, boolean fromUser);
    }

    /**
     * Selection from code, reported to the listener with fromUser false.
     */
    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    private void setCurrentItem(int position, boolean fromUser) {
        // A listener returning true stops everything here, including the selected-state change and
        // onSelectItemChanged. position must be a valid child index.
        if (mOnItemClickListener != null && mOnItemClickListener.onItemClick(position, fromUser)) {
            return;
        }
        // Example with selfCancel on and mCurrent 2: clicking child 2 deselects it and sets
        // mCurrent to -1, then clicking child 0 selects it and sets mCurrent to 0. Without
        // selfCancel, clicking the current child again changes nothing.
        if (position != mCurrent) {
            getChildAt(position).setSelected(true);
            // -1 means no child was chosen, so there is nothing to deselect.
            if (mCurrent != -1) {
                getChildAt(mCurrent).setSelected(false);
            }
            mCurrent = position;
            onSelectItemChanged();
        } else if (mSelfCancel) {
            getChildAt(mCurrent).setSelected(false);
            mCurrent = -1;
            onSelectItemChanged();
        }
    }

    public int getCurrent() {
        return mCurrent;
    }

    /**
     * item 被改变时调用，子类可自行扩展
     */
    protected void onSelectItemChanged() {
    }
}
