/*
 * Base class for map bottom sheets that share one FrameLayout driven by a BottomSheetBehavior. The
 * constructor calls init, which hides any previous sheet, swaps in the subclass view via getView
 * then initView, and applies a positive peek height. These subclass hooks therefore run before the
 * subclass constructor body and its field initializers. Collapsing is gated by two flags:
 * collapsedLazy collapses only once data has loaded (isLoadingData false) and a hide has finished
 * (isHideFinish true), then resets both.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tallavia.android.activity.newhost.NewHostMainAty;

public abstract class BaseMapBottomView {

    public Context mContext;
    public BottomSheetBehavior mBehavior;
    public View mView;

    /**
     * Starts true on every init. Subclasses clear it when their content is ready to show.
     */
    public boolean isLoadingData = true;
    public FrameLayout contentView;
    /**
     * Subclasses set this when the sheet reaches expanded or collapsed, and clear it when the
     * sheet is hidden.
     */
    public boolean mIsDo;
    public boolean isHideFinish;

    public BaseMapBottomView(Context context, FrameLayout contentView) {
        this.contentView = contentView;

        mBehavior = BottomSheetBehavior.from(contentView);
        mContext = context;
        init();
    }

    public void init() {
        mIsDo = false;
        isLoadingData = true;
        isHideFinish = false;
        mBehavior.setHideable(getHideAble());

        // Any previous sheet is asked to hide before its content is removed and replaced.
        if (contentView.getChildCount() != 0) {
            hidden();
        }
        contentView.removeAllViews();
        mView = getView();
        initView();
        contentView.addView(mView);
        // A zero peek leaves the behavior's current peek unchanged; AppointChooseTypeBottomView
        // sets it later from its measured card.
        if (getPeekHeight() > 0) {
            mBehavior.setPeekHeight(getPeekHeight());
        }
    }

    private void setMaxHeight(int height) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);

    }

    public void collapsed() {
        if (mBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    /**
     * If data loads first, this does nothing until a hide sets isHideFinish and calls it again;
     * then it collapses. Resetting both flags means the next collapse needs both conditions again.
     */
    public void collapsedLazy() {
        Log.v("result", "collapsedLazy");
        if (!isLoadingData) {
            if (isHideFinish) {
                collapsed();
                isHideFinish = false;
                isLoadingData = true;
            }
        }
    }

    public int getState() {
        // When there is no behavior, it reports collapsed.
        return mBehavior != null ? mBehavior.getState() : BottomSheetBehavior.STATE_COLLAPSED;
    }

    public void expanded() {
        // Only a collapsed sheet expands; a hidden one stays hidden.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    public void hidden() {
        Log.v("result", "hidden===" + mBehavior.getState());
        if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {

            // A sheet that is already hidden counts as a finished hide at once. A hide requested
            // below is reported later through onStateChanged.
            isHideFinish = true;
        }
        // A sheet that cannot be hidden is left in its current state.
        if (!mBehavior.isHideable()) {
            return;
        }
        if (mBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }

    /**
     * mContext must be a NewHostMainAty, because this cast throws ClassCastException otherwise.
     */
    public void showDefaultView() {
        ((NewHostMainAty) mContext).getViewDelegate().showBanner();

    }

    /**
     * A hook with no default action, for subclasses that react to sheet sliding.
     */
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    public abstract void initView();

    public abstract View getView();

    public abstract int getPeekHeight();

    public abstract int getBottomType();

    public abstract boolean getHideAble();

    public abstract void onStateChanged(int newState);

}
