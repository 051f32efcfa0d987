/*
 * A bare host for the certification result screen. It supplies SuccessFailureCertificationDelegate
 * as its view and runs no presenters, so all behavior comes from the delegate and the base
 * activity.
 */
package com.tallavia.android.activity.my.certification;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class SuccessFailureCertificationActivity extends PresenterActivity<SuccessFailureCertificationDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        // An empty array, not null: this screen attaches no presenters.
        return new IPresenter[0];
    }

    @Override
    protected Class<SuccessFailureCertificationDelegate> getDelegateClass() {
        return SuccessFailureCertificationDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
