/*
 * Hosts ChargeRuleViewDelegate as its view with an empty presenter array; the delegate does its
 * own loading.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChargeRuleActivity extends PresenterActivity<ChargeRuleViewDelegate>{

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargeRuleViewDelegate> getDelegateClass() {
        return ChargeRuleViewDelegate.class;
    }
}
