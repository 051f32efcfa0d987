/*
 * Settings screen. It supplies SettingViewDelegate as its view and a single SettingPresenter, and
 * sets PAGE_NAME after the base onCreate has run. setLoaderService does nothing here.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class SettingActivity extends PresenterActivity<SettingViewDelegate> {

	@Override protected IPresenter[] getPresenters() {
		return new IPresenter[]{new SettingPresenter()};
	}

    @Override protected Class<SettingViewDelegate> getDelegateClass() {
        return SettingViewDelegate.class;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "设置";
    }

    @Override public void setLoaderService() {
    }
}
