/*
 * Shows the pile charging screen through PileChargingViewDelegate and registers one
 * PileChargingPresenter, created anew each time getPresenters is called.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class PileChargingActivity extends PresenterActivity<PileChargingViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{
                new PileChargingPresenter(),
        };
    }


    @Override
    protected Class<PileChargingViewDelegate> getDelegateClass() {
        return PileChargingViewDelegate.class;
    }
}
