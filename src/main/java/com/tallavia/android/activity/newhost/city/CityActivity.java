/*
 * Hosts the city picker screen. All UI and logic live in CityViewDelegate, which getDelegateClass
 * hands to the base activity.
 */
package com.tallavia.android.activity.newhost.city;

import android.annotation.SuppressLint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * @apiNote 城市列表
 */

@SuppressLint("Registered")
public class CityActivity extends PresenterActivity<CityViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        // No presenters are attached, because the delegate loads its own data.
        return new IPresenter[0];
    }

    @Override
    protected Class<CityViewDelegate> getDelegateClass() {
        return CityViewDelegate.class;
    }

    @Override
    public void setLoaderService() {
    }

}
