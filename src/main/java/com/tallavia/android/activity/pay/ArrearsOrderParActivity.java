/*
 * Screen listing parking orders with unpaid fees. It renders through ArrearsViewDelegate and
 * supplies no presenters, so the delegate's layout drives all list loading.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 已欠停车费的订单
 */
public class ArrearsOrderParActivity extends PresenterActivity<ArrearsViewDelegate> {


    @Override
    protected Class<ArrearsViewDelegate> getDelegateClass() {
        return ArrearsViewDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, for example after the
        // payment screen it opened closes. The null check covers a delegate not yet created.
        if (viewDelegate != null) {
            viewDelegate.mLayout.loadData();
        }

    }
}
