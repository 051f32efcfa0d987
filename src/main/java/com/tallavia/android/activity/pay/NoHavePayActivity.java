/*
 * Screen showing an order's park and park-item names through NoHavePayDelegate. getPresenters
 * returns null rather than an array.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class NoHavePayActivity extends PresenterActivity<NoHavePayDelegate> {

    @Override
    protected Class<NoHavePayDelegate> getDelegateClass() {
        return NoHavePayDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }

}
