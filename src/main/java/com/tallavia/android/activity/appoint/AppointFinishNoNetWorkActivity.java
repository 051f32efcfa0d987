/*
 * Hosts AppointFinishNoNetWorkDelegate with no presenters and an empty loader hook; the screen's
 * behaviour is all in that delegate.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 预约结束(无网络): opened by the reservation countdown when its time runs out offline.
 */
public class AppointFinishNoNetWorkActivity extends PresenterActivity<AppointFinishNoNetWorkDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // With an empty array, no presenter lifecycle runs for this screen.
        return new IPresenter[0];
    }

    @Override
    public void setLoaderService() {

    }

    @Override
    protected Class<AppointFinishNoNetWorkDelegate> getDelegateClass() {
        return AppointFinishNoNetWorkDelegate.class;
    }
}
