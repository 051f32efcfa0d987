/*
 * Hosts ChargeServerOrderDelegate as its view with no presenters; it is the screen the pile screen
 * opens with a new order number.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChargeServerOrderActivity extends PresenterActivity<ChargeServerOrderDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargeServerOrderDelegate> getDelegateClass() {
        return ChargeServerOrderDelegate.class;
    }
}
