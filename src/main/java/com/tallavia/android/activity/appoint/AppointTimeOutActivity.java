/*
 * Hosts AppointTimeOutDelegate with no presenters: getDelegateClass names the delegate the base
 * activity builds its view from.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AppointTimeOutActivity extends PresenterActivity<AppointTimeOutDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointTimeOutDelegate> getDelegateClass() {
        return AppointTimeOutDelegate.class;
    }
}
