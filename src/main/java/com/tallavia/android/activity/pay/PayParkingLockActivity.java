/*
 * Hosts PayParkingLockViewDelegate as a PresenterActivity with no presenters. getPresenters
 * returns an empty array, and getDelegateClass names the delegate.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class PayParkingLockActivity extends PresenterActivity<PayParkingLockViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<PayParkingLockViewDelegate> getDelegateClass() {
        return PayParkingLockViewDelegate.class;
    }
}
