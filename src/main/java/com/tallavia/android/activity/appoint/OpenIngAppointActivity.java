/*
 * Hosts OpenIngAppointDelegate with no presenters, handing PresenterActivity the delegate class
 * and an empty presenter array.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class OpenIngAppointActivity extends PresenterActivity<OpenIngAppointDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OpenIngAppointDelegate> getDelegateClass() {
        return OpenIngAppointDelegate.class;
    }
}
