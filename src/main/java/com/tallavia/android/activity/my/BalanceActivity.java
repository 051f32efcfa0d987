/*
 * Hosts the balance page and keeps its figure current. Each onResume asks the server to check the
 * login, stores the returned UserInfo in CacheManager, and hands the formatted money to the
 * delegate. It supplies no presenters and sets up the status bar with ImmersionBar.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.widget.lib.listener.OnLoadDataListener;

public class BalanceActivity extends PresenterActivity<BalanceViewDelegate> {

    @Override
    public void setLoaderService() {

    }


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<BalanceViewDelegate> getDelegateClass() {
        return BalanceViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "余额";
    }
    @Override
    public void statusBarColor() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the balance whenever the user comes back to this page,
        // such as after a top-up.
        getUserAccount();
    }

    private void getUserAccount() {
        APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {

            @Override
            public void onSuccess(UserInfo dataList) {
                // A null reply, like a failure, leaves both the cache and the displayed balance
                // unchanged.
                if (dataList != null) {
                    CacheManager.getInstance().setUserInfo(dataList);
                    // The money is read back from the cache that was just set, so the display
                    // matches what was stored.
                    viewDelegate.setTvBalance(Utils.getMoney(CacheManager.getInstance().getUserInfo().getMoney()));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
