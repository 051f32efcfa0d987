/*
 * Hosts AppointSearchParkListDelegate with no presenters: getDelegateClass names the delegate the
 * base activity builds its view from.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AppointSearchParkListActivity extends PresenterActivity<AppointSearchParkListDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointSearchParkListDelegate> getDelegateClass() {
        return AppointSearchParkListDelegate.class;
    }
}
