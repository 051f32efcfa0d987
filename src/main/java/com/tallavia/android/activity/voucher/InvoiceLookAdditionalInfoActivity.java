/*
 * Hosts the invoice additional-info screen by supplying InvoiceLookAdditionalInfoDelegate as its
 * view delegate and registering no presenters.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 发票附加信息
 */
public class InvoiceLookAdditionalInfoActivity extends PresenterActivity<InvoiceLookAdditionalInfoDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceLookAdditionalInfoDelegate> getDelegateClass() {
        return InvoiceLookAdditionalInfoDelegate.class;
    }
}
