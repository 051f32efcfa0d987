/*
 * Hosts the withdrawal-success screen: it has no presenters, it uses CashSuccessViewDelegate for
 * its views, and it sets PAGE_NAME after the base onCreate.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class CashSuccessActivity extends PresenterActivity<CashSuccessViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        // An empty array means this screen registers no presenters.
        return new IPresenter[0];
    }

    @Override
    protected Class<CashSuccessViewDelegate> getDelegateClass() {
        return CashSuccessViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME="提现成功提示界面";
    }
}
