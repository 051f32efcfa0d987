/*
 * Shows the coupon screen through CouponViewDelegate, with no presenters, and sets PAGE_NAME to
 * "优惠券" after the base onCreate has run.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class CouponActivity extends PresenterActivity<CouponViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        // An empty array means this screen attaches no presenters.
        return new IPresenter[0];
    }

    @Override
    protected Class<CouponViewDelegate> getDelegateClass() {
        return CouponViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "优惠券";
    }
}
