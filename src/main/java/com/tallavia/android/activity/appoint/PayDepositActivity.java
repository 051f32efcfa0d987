/*
 * Deposit-payment screen that hosts PayDepositDelegate as its view through PresenterActivity and
 * attaches no presenters.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 交纳保证金
 */

public class PayDepositActivity extends PresenterActivity<PayDepositDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        // An empty array, so this screen attaches no presenter.
        return new IPresenter[0];
    }

    @Override
    protected Class<PayDepositDelegate> getDelegateClass() {
        return PayDepositDelegate.class;
    }

}
