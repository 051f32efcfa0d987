/*
 * Hosts the order confirm screen with OrderConfirmViewDelegate and picks a single presenter from
 * the intent's "type" extra. Type 2 uses AppointPlacePayPresenter; any other value, including a
 * missing extra (read as 0), uses CommonPayPresenter.
 */
package com.tallavia.android.activity.pay.allpay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 订单支付界面
 */

public class OrderConfirmActivity extends PresenterActivity<OrderConfirmViewDelegate> {
    /**
     * Must match the literal 2 that OrderConfirmViewDelegate tests when it fetches the same
     * presenter.
     */
    public static final int pay_type_appoint_place_hodler = 2;

    @Override
    protected IPresenter[] getPresenters() {
        int type = getIntent().getIntExtra("type", 0);
        return type != pay_type_appoint_place_hodler ? new IPresenter[]{new CommonPayPresenter()} : new IPresenter[]{new
                AppointPlacePayPresenter()};
    }

    @Override
    protected Class<OrderConfirmViewDelegate> getDelegateClass() {
        return OrderConfirmViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
