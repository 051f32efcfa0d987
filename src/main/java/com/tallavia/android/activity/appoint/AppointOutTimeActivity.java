package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * Shown when a lease reply carries "childOver" (the sub-account may no longer manage the space).
 * Not the reservation time-out screen, which is AppointTimeOutActivity.
 */
public class AppointOutTimeActivity extends PresenterActivity<AppointOutTimeDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointOutTimeDelegate> getDelegateClass() {
        return AppointOutTimeDelegate.class;
    }
}
