/*
 * Hosts ChoosePlateDelegate with no presenters and reloads the plate list on every onResume, so
 * the list is fetched again each time the screen returns.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChoosePlateActivity extends PresenterActivity<ChoosePlateDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChoosePlateDelegate> getDelegateClass() {
        return ChoosePlateDelegate.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getViewDelegate().loadData();
    }
}
