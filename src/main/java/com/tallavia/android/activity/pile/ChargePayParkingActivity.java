/*
 * Screen that shows a finished charging order's charges, with no presenters and
 * ChargePayParkingDelegate holding the view logic. Pressing back leaves this screen and also shuts
 * down both list screens.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.AppContext;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 充电扣费
 */
public class ChargePayParkingActivity extends PresenterActivity<ChargePayParkingDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargePayParkingDelegate> getDelegateClass() {
        return ChargePayParkingDelegate.class;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. After that, the station list and the pile list
        // activity classes are passed to the application's killActivity, the same way the
        // delegate's closePage does it.
        super.onBackPressed();
        AppContext.getApplication().killActivity(ChargeListActivity.class);
        AppContext.getApplication().killActivity(ChargePileListActivty.class);
    }
}
