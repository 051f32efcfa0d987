/*
 * Hosts OpenAppointDelegate as its view, giving PresenterActivity the delegate class and an empty
 * presenter array, so this screen has no presenters.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class OpenAppointActivity extends PresenterActivity<OpenAppointDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OpenAppointDelegate> getDelegateClass() {
        return OpenAppointDelegate.class;
    }
}
