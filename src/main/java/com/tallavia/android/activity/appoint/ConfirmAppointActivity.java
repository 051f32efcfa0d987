package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 确认预约
 */
public class ConfirmAppointActivity extends PresenterActivity<ConfirmAppointDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ConfirmAppointDelegate> getDelegateClass() {
        return ConfirmAppointDelegate.class;
    }

    /**
     * The fee preview is loaded again each time the screen returns, so a plate added on the plate
     * screen shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.loadData();
    }
}
