/*
 * Hosts the balance history list with no presenters. The delegate builds the list, and this
 * activity reloads it on every resume.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class BalanceDetailActivity extends PresenterActivity<BalanceDetailViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<BalanceDetailViewDelegate> getDelegateClass() {
        return BalanceDetailViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "余额明细";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate turns off initial data loading, so this call makes the first fetch, and
        // each later resume fetches the list again.
        viewDelegate.mLayout.loadData();
    }
}
