/*
 * Hosts ArrearageDelegate with no presenters, and its onCreate only passes through to the base
 * class.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ArrearageActivity extends PresenterActivity<ArrearageDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ArrearageDelegate> getDelegateClass() {
        return ArrearageDelegate.class;
    }


    /**
     * Overridden with an empty body, so the base implementation does not run for this screen.
     */
    @Override
    public void setLoaderService() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
