/*
 * Hosts CompleteDelegate with an empty presenter array, so the screen is only the layout the
 * delegate supplies.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class CompleteActivity extends PresenterActivity<CompleteDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<CompleteDelegate> getDelegateClass() {
        return CompleteDelegate.class;
    }
}
