/*
 * Hosts the top-up success page, supplying no presenters and naming AddBalanceSuccessViewDalegate
 * as the class that builds and drives its views.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AddBalanceSuccessActivity extends PresenterActivity<AddBalanceSuccessViewDalegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AddBalanceSuccessViewDalegate> getDelegateClass() {
        return AddBalanceSuccessViewDalegate.class;
    }
}
