/*
 * Notification settings screen. It pairs SettingNotifyViewDelegate with one SettingNotifyPresenter
 * and leaves setLoaderService empty.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class SettingNotifyActivity extends PresenterActivity<SettingNotifyViewDelegate> {

	@Override protected IPresenter[] getPresenters() {
		return new IPresenter[]{new SettingNotifyPresenter()};
	}

    @Override protected Class<SettingNotifyViewDelegate> getDelegateClass() {
        return SettingNotifyViewDelegate.class;
    }

    @Override public void setLoaderService() {
    }

}
