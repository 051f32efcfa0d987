/*
 * Hosts the park detail screen by naming ParkDetailDelegate as its view delegate and returning an
 * empty presenter array.
 */
package com.tallavia.android.activity.newhost.park;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ParkDetailActivity extends PresenterActivity<ParkDetailDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ParkDetailDelegate> getDelegateClass() {
        return ParkDetailDelegate.class;
    }

}
