/*
 * Hosts OrderDetailsDelegate with no presenters, handing PresenterActivity the delegate class and
 * an empty presenter array.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class OrderDetailsActivity extends PresenterActivity<OrderDetailsDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OrderDetailsDelegate> getDelegateClass() {
        return OrderDetailsDelegate.class;
    }
}
