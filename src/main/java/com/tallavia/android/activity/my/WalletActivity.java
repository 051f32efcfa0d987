/*
 * Wallet screen with no presenters; the account data is loaded through its view delegate.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class WalletActivity extends PresenterActivity<WalletViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // The empty array means no presenter lifecycle callbacks run for this screen.
        return new IPresenter[]{};
    }

    @Override
    protected Class<WalletViewDelegate> getDelegateClass() {
        return WalletViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "我的钱包";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the account is reloaded each time the user returns to the
        // wallet.
        getViewDelegate().getUserAccount();
    }
}
