/*
 * Hosts InvoiceCostDetailsDelegate in a PresenterActivity, supplying no presenters and naming the
 * delegate class for the base activity to use.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvoiceCostDetailsActivity extends PresenterActivity<InvoiceCostDetailsDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceCostDetailsDelegate> getDelegateClass() {
        return InvoiceCostDetailsDelegate.class;
    }
}
