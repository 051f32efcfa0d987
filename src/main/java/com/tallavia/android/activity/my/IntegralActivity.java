/*
 * Screen for points that uses IntegralViewDelegate for its view and registers no presenters. It
 * sets PAGE_NAME after the base onCreate, leaves the loader service hook empty, and applies
 * ImmersionBar's default status bar setup.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 积分
 */

public class IntegralActivity extends PresenterActivity<IntegralViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // An empty array, so no presenter is tied to this activity's lifecycle.
        return new IPresenter[0];
    }

    @Override
    protected Class<IntegralViewDelegate> getDelegateClass() {
        return IntegralViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "积分";

    }

    @Override
    public void setLoaderService() {

    }

    @Override
    public void statusBarColor() {
        ImmersionBar.with(this).init();
    }
}
