/*
 * Screen showing the orders settled in the current payment. It is rendered by
 * HistoricalPaymentViewDelegate and supplies an empty presenter array.
 */
package com.tallavia.android.activity.pay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class HistoricalPaymentActivity extends PresenterActivity<HistoricalPaymentViewDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<HistoricalPaymentViewDelegate> getDelegateClass() {
        return HistoricalPaymentViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns, so code inside the base onCreate still sees
        // PAGE_NAME's earlier value.
        PAGE_NAME = "本次历史缴费";

    }
}
