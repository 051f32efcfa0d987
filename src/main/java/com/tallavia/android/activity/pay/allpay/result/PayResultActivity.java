/*
 * Hosts the payment-success screen: getDelegateClass hands the base activity PayResultViewDelegate
 * to build the view, back presses go straight to the default handling, and no presenters are
 * supplied.
 */
package com.tallavia.android.activity.pay.allpay.result;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 全网支付
 * 支付成功界面
 */

public class PayResultActivity extends PresenterActivity<PayResultViewDelegate> {

    @Override
    protected Class<PayResultViewDelegate> getDelegateClass() {
        return PayResultViewDelegate.class;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }
}
