/*
 * Hosts AppointParkingInfoDelegate with an empty presenter array, so the delegate carries all of
 * the screen's behavior.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ApponitParkingInfoActivity extends PresenterActivity<AppointParkingInfoDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointParkingInfoDelegate> getDelegateClass() {
        return AppointParkingInfoDelegate.class;
    }
}
