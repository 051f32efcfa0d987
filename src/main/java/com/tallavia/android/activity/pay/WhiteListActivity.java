/*
 * Hosts the whitelist page with WhiteListDelegate as its view and no presenters; statusBarColor
 * replaces the base handling with a default ImmersionBar init.
 */
package com.tallavia.android.activity.pay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.gyf.immersionbar.ImmersionBar;

public class WhiteListActivity extends PresenterActivity<WhiteListDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<WhiteListDelegate> getDelegateClass() {
        return WhiteListDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void statusBarColor() {
        ImmersionBar.with(this)
                .init();
    }
}
