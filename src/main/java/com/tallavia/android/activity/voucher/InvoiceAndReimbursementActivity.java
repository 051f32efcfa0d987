/*
 * Hosts InvoiceAndReimbursementViewDelegate in a PresenterActivity with no presenters and, after
 * super.onCreate, sets PAGE_NAME to a fixed string.
 */
package com.tallavia.android.activity.voucher;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvoiceAndReimbursementActivity extends PresenterActivity<InvoiceAndReimbursementViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // Returns an empty presenter array, since the delegate only lays out rows and navigates.
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceAndReimbursementViewDelegate> getDelegateClass() {
        return InvoiceAndReimbursementViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PAGE_NAME = "开具发票";
    }
}
