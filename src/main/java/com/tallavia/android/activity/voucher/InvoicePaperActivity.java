/*
 * Hosts the screen driven by InvoicePaperDelegate, supplying it as the view delegate and
 * registering no presenters.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvoicePaperActivity extends PresenterActivity<InvoicePaperDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InvoicePaperDelegate> getDelegateClass() {
        return InvoicePaperDelegate.class;
    }
}
