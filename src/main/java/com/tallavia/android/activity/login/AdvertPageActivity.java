package com.tallavia.android.activity.login;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 描述：启动广告页
 */
public class AdvertPageActivity extends PresenterActivity<AdvertPageDelegate> {

    /**
     * No presenters; AdvertPageDelegate shows the advert, runs the countdown and goes home.
     */
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AdvertPageDelegate> getDelegateClass() {
        return AdvertPageDelegate.class;
    }

    @Override
    public void setLoaderService() {
    }
}
