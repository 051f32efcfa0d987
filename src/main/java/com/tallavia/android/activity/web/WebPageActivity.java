/*
 * Hosts a web page screen whose views and WebView are managed by WebPageDelegate and whose WebView
 * lifecycle calls come from WebPagePresenter. Back presses go to the delegate first, so web
 * history is walked before the screen closes.
 */
package com.tallavia.android.activity.web;

import android.content.Intent;

import com.tallavia.android.AppContext;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class WebPageActivity extends PresenterActivity<WebPageDelegate> {

	@Override
	protected IPresenter[] getPresenters() {
		return new IPresenter[] { new WebPagePresenter() };
	}

	@Override
	protected Class<WebPageDelegate> getDelegateClass() {
		return WebPageDelegate.class;
	}

	@Override
	public void onBackPressed() {
		// The delegate returns true only when the WebView has no history left; otherwise it has
		// just gone back one page and the screen stays open.
		if (getViewDelegate().onBackPressed()) {

			// When the main host screen is not in the stack and the page was not opened with the
			// splash flag, the main screen is started before this one closes, so the user lands
			// there.
			if (!AppContext.getApplication().hasActivity(NewHostMainAty.class) && !getViewDelegate().mIsSplashActivity) {
				goHome();
			}

			super.onBackPressed();
		}
	}

	/**
	 * 进入主页面
	 */
	private void goHome() {
		Intent intent = new Intent(this, NewHostMainAty.class);
		startActivity(intent);
	}


}
