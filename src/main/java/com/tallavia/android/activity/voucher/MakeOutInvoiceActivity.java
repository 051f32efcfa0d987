/*
 * Hosts MakeOutInvoiceDelegate as the view of the invoicing screen and returns an empty presenter
 * array.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * des：开票
 */
public class MakeOutInvoiceActivity extends PresenterOnWidthActivity<MakeOutInvoiceDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<MakeOutInvoiceDelegate> getDelegateClass() {
        return MakeOutInvoiceDelegate.class;
    }
}
