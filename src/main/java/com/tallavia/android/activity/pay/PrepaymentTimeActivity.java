/*
 * Hosts the prepayment time-selection screen through PrepaymentTimeViewDelegate with no
 * presenters, and sets PAGE_NAME to the screen's label once the base onCreate has run.
 */
package com.tallavia.android.activity.pay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 预付费选择时间
 */
public class PrepaymentTimeActivity extends PresenterActivity<PrepaymentTimeViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<PrepaymentTimeViewDelegate> getDelegateClass() {
        return PrepaymentTimeViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "预付费选择时间";
    }
}
