/*
 * Hosts ParkRecordExpensesDelegate as the view delegate of a PresenterOnWidthActivity and
 * registers no presenters, returning an empty array from getPresenters.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ParkRecordExpensesActivity extends PresenterOnWidthActivity<ParkRecordExpensesDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ParkRecordExpensesDelegate> getDelegateClass() {
        return ParkRecordExpensesDelegate.class;
    }
}
