/*
 * Hosts the agreement screen by naming AppointAgreementDelegate as its delegate, with an empty
 * presenter array.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AppointAgreementActivity extends PresenterActivity<AppointAgreementDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointAgreementDelegate> getDelegateClass() {
        return AppointAgreementDelegate.class;
    }
}
