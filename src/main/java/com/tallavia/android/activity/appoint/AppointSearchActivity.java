/*
 * Hosts AppointSearchDelegate as the view delegate of the park search screen and attaches no
 * presenters, because getPresenters returns an empty array.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * <p>
 * 功能描述: 预约停车模块 -- 停车场搜索页面<br>
 * <p>
 */
public class AppointSearchActivity extends PresenterActivity<AppointSearchDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointSearchDelegate> getDelegateClass() {
        // The base activity is handed this class rather than an instance of the delegate.
        return AppointSearchDelegate.class;
    }

}
