/*
 * Hosts the invoice detail screen by supplying InvoiceDetailDelegate as its view delegate and
 * registering no presenters, through an empty array.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends PresenterActivity<InvoiceDetailDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceDetailDelegate> getDelegateClass() {
        return InvoiceDetailDelegate.class;
    }
}
