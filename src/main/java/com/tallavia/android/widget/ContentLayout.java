/*
 * Hosts one fragment per class name in this FrameLayout and shows one at a time. init must run
 * first: it stores the FragmentManager, the names and the arguments, then in one transaction shows
 * the selected index and hides the rest. getItem creates fragments lazily, caches them in
 * mFragments and tags them with TAG plus their index. Hiding a visible fragment calls its onHide,
 * and showing calls onShow.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tallavia.android.fragment.BaseFragment;

public class ContentLayout extends FrameLayout {
    private static final String TAG = ContentLayout.class.getName() + ":";
    private FragmentManager mFm;
    private Fragment[] mFragments;
    private String[] mClsNames;
    private Bundle[] mArguments;
    private int mCount;
    /**
     * Stays -1 until init, which is why hide checks for a negative index before reading the cache.
     */
    private int mCurrent = -1;
    private Context mContext;

    public ContentLayout(Context context) {
        super(context);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * arguments may be null, or must have an entry for each class name. If currentSelect is out of
     * range, every fragment is hidden.
     */
    public void init(FragmentManager fm, String[] clsNames, Bundle[] arguments, int currentSelect) {
        mContext = getContext();
        mClsNames = clsNames;
        mArguments = arguments;
        mCount = mClsNames.length;
        mFm = fm;

        FragmentTransaction trx = mFm.beginTransaction();
        for (int i = 0; i < mCount; i++) {
            if (i != currentSelect) {
                hide(trx, i);
            } else {
                show(trx, i);
            }
        }
        trx.commit();
        mCurrent = currentSelect;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrentItem(int current) {
        if (mCurrent == current) {
            return;
        }
        FragmentTransaction trx = mFm.beginTransaction();
        hide(trx, mCurrent);
        show(trx, current);
        // Lets a switch commit even after the host has saved its state, at the cost of that switch
        // possibly being lost on restore.
        trx.commitAllowingStateLoss();
        mCurrent = current;
    }

    private void hide(FragmentTransaction trx, int index) {
        BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(TAG + index);
        if (fragment == null && mFragments != null && index >= 0) {
            // A fragment added by a transaction that has not executed yet is not found by tag.
            fragment = (BaseFragment) mFragments[index];
        }
        if (fragment != null && !fragment.isHidden()) {
            trx.hide(fragment);
            fragment.onHide();
        }
    }

    private void show(FragmentTransaction trx, int index) {
        // The result is cast to BaseFragment, so every class name must name a BaseFragment
        // subclass.
        BaseFragment fragment = getItem(index);
        if (!fragment.isAdded()) {
            // A fragment not yet added goes into this view's id as container under its tag, which
            // hide and getItem later use to find it.
            trx.add(getId(), fragment, TAG + index);
        } else {
            trx.show(fragment);
        }
        fragment.onShow();
    }

    /**
     * Looks in the cache, then in the FragmentManager by tag (which covers fragments restored
     * after recreation), then instantiates the class with its arguments, storing the result each
     * time.
     */
    public <T extends Fragment> T getItem(int index) {
        if (mFragments == null) {
            mFragments = new Fragment[mCount];
        }

        Fragment fragment = mFragments[index];
        if (fragment == null) {
            fragment = mFm.findFragmentByTag(TAG + index);
            mFragments[index] = fragment;
        }

        if (fragment == null) {
            fragment = Fragment.instantiate(mContext, mClsNames[index], mArguments == null ? null : mArguments[index]);
            mFragments[index] = fragment;
        }

        return (T) fragment;
    }

    public <T extends Fragment> T getCurretItem() {
        return getItem(mCurrent);
    }

}
