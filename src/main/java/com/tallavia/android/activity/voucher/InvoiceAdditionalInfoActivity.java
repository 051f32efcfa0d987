/*
 * Hosts InvoiceAdditionalInfoDelegate in a PresenterOnWidthActivity with no presenters. The
 * delegate reads its prefill values from this activity's params and finishes it on submit.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 填写备注信息
 */
public class InvoiceAdditionalInfoActivity extends PresenterOnWidthActivity<InvoiceAdditionalInfoDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoiceAdditionalInfoDelegate> getDelegateClass() {
        return InvoiceAdditionalInfoDelegate.class;
    }
}
