/*
 * Hosts the account-destroy screen: it names DestroyAccountViewDelegate as its view, registers no
 * presenters and leaves the loader-service hook empty.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class DestroyAccountActivity extends PresenterActivity<DestroyAccountViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<DestroyAccountViewDelegate> getDelegateClass() {
        return DestroyAccountViewDelegate.class;
    }

    @Override
    public void setLoaderService() {

    }
}
