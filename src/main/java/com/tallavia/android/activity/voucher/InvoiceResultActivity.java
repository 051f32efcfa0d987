/*
 * Opens the invoice result screen, using InvoiceResultDelegate as its view and returning an empty
 * presenter array.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvoiceResultActivity extends PresenterActivity<InvoiceResultDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceResultDelegate> getDelegateClass() {
        return InvoiceResultDelegate.class;
    }
}
