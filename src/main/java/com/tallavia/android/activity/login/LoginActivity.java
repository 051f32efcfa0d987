/*
 * Shows the login screen, pairing LoginDelegate as the view class with a single LoginPresenter.
 * onCreate adds nothing beyond the superclass call, and no loader service is set.
 */
package com.tallavia.android.activity.login;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class LoginActivity extends PresenterActivity<LoginDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{ new LoginPresenter()};
    }

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setLoaderService() {

    }


}
