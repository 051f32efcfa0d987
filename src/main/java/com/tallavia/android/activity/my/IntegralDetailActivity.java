/*
 * Shows the points detail list by pairing IntegralDetailDelegate with the base PresenterActivity
 * and supplying no presenters, so all list loading happens in the delegate.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class IntegralDetailActivity extends PresenterActivity<IntegralDetailDelegate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<IntegralDetailDelegate> getDelegateClass() {
        return IntegralDetailDelegate.class;
    }
}
