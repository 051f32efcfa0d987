/*
 * Screen for choosing a coupon: the base PresenterActivity gets ChooseCouponDelegate as its view
 * delegate and no presenters, and back presses use the default handling.
 */
package com.tallavia.android.activity.pay.allpay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChooseCouponActivity extends PresenterActivity<ChooseCouponDelegate> {

    @Override
    protected Class<ChooseCouponDelegate> getDelegateClass() {
        return ChooseCouponDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
