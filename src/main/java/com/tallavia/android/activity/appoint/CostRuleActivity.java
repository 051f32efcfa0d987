/*
 * Hosts CostRuleDelegate as an activity with an empty presenter array and an empty loader setup,
 * so all of the screen's behaviour comes from the delegate.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 计费规则
 */

public class CostRuleActivity extends PresenterActivity<CostRuleDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    public void setLoaderService() {

    }

    @Override
    protected Class<CostRuleDelegate> getDelegateClass() {
        return CostRuleDelegate.class;
    }

}
