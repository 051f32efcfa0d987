package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 分时租赁: the space owner's (or sub-account's) lease manager, my space and the rental periods.
 */
public class AppointActivity extends PresenterActivity<AppointDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    /**
     * No error page over the whole screen: offline, my space controls the lock over Bluetooth.
     */
    @Override
    public void setLoaderService() {

    }

    @Override
    protected Class<AppointDelegate> getDelegateClass() {
        return AppointDelegate.class;
    }
}
