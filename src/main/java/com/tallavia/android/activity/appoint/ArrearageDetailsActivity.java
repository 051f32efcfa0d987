/*
 * Hosts ArrearageDetailsDelegate with no presenters; the delegate loads and shows the arrears
 * details for the order passed in.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 欠费详情
 */
public class ArrearageDetailsActivity extends PresenterActivity<ArrearageDetailsDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ArrearageDetailsDelegate> getDelegateClass() {
        return ArrearageDetailsDelegate.class;
    }


}
