/*
 * Hosts the invoice history list by supplying InvoiceHistoryDelegate as its view delegate and
 * registering no presenters.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvoiceHistoryActivity extends PresenterActivity<InvoiceHistoryDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceHistoryDelegate> getDelegateClass() {
        return InvoiceHistoryDelegate.class;
    }
}
