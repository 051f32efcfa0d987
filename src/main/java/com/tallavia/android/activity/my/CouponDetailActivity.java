/*
 * Shows the coupon detail screen through CouponDetailDelegate, with no presenters, and replaces
 * the base status-bar setup with a plain ImmersionBar init.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.gyf.immersionbar.ImmersionBar;

public class CouponDetailActivity extends PresenterOnWidthActivity<CouponDetailDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<CouponDetailDelegate> getDelegateClass() {
        return CouponDetailDelegate.class;
    }

    @Override
    public void statusBarColor() {
        ImmersionBar.with(this).init();
    }
}
