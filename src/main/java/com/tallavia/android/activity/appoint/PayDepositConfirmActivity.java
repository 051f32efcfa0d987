/*
 * Deposit-confirmation screen that hosts PayDepositConfirmDelegate and closes its loading dialog
 * when the screen stops.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 交纳保证金
 */

public class PayDepositConfirmActivity extends PresenterActivity<PayDepositConfirmDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<PayDepositConfirmDelegate> getDelegateClass() {
        return PayDepositConfirmDelegate.class;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog when the screen is no longer visible; cancelDialog also re-enables the
        // pay button if the dialog was showing.
        viewDelegate.cancelDialog();
    }
}
