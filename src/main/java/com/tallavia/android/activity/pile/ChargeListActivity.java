/*
 * Hosts the charging station list screen: it hands the base activity no presenters and names
 * ChargeListDelegate as the class that holds all of the screen's view and list logic.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 充电站列表
 */
public class ChargeListActivity extends PresenterActivity<ChargeListDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargeListDelegate> getDelegateClass() {
        return ChargeListDelegate.class;
    }
}
