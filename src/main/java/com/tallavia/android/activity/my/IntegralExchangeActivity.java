/*
 * Hosts the coupon exchange screen through IntegralExchangeViewDelegate with no presenters. Its
 * WalleInfoChangeEvent handler runs on the main thread and redraws the coupon list from data
 * already held, without fetching it again.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.event.WalleInfoChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换
 */

public class IntegralExchangeActivity extends PresenterActivity<IntegralExchangeViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<IntegralExchangeViewDelegate> getDelegateClass() {
        return IntegralExchangeViewDelegate.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalleInfoChangeEvent(WalleInfoChangeEvent walleInfoChangeEvent) {
        // The delegate must already have run initWidget, since mAdapter is created there.
        getViewDelegate().notifyDataSetChanged();

    }


}
