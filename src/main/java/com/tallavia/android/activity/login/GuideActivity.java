/*
 * Shows the guide screen through GuideDelegate. It returns an empty presenter array, so the
 * delegate alone drives the screen, and it sets no loader service.
 */
package com.tallavia.android.activity.login;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 描述：用户引导页
 */
public class GuideActivity extends PresenterActivity<GuideDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<GuideDelegate> getDelegateClass() {
        return GuideDelegate.class;
    }

    @Override
    public void setLoaderService() {
    }
}
