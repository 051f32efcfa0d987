/*
 * Hosts ParkDetailsDelegate as its view delegate and returns an empty presenter array, so no
 * presenters are attached.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ParkDetailsActivity extends PresenterActivity<ParkDetailsDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ParkDetailsDelegate> getDelegateClass() {
        return ParkDetailsDelegate.class;
    }
}
