/*
 * Hosts ChooseInvoiceListDelegate in a PresenterOnWidthActivity, supplies no presenters, and
 * assigns PAGE_NAME a fixed string once super.onCreate has run.
 */
package com.tallavia.android.activity.voucher;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChooseInvoiceListActivity extends PresenterOnWidthActivity<ChooseInvoiceListDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        // Returns an empty array rather than null, so this screen registers no presenters.
        return new IPresenter[0];
    }

    @Override
    protected Class<ChooseInvoiceListDelegate> getDelegateClass() {
        return ChooseInvoiceListDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PAGE_NAME = "立即开票";
    }
}
