/*
 * Hosts AppointPrepareDelegate as the screen's view delegate and attaches no presenters.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * <p>
 * 功能描述:预约停车-准备页面 <br>
 * <p>
 */
public class AppointPrepareActivity extends PresenterActivity<AppointPrepareDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // An empty array means there are no presenters to attach.
        return new IPresenter[0];
    }

    @Override
    protected Class<AppointPrepareDelegate> getDelegateClass() {
        return AppointPrepareDelegate.class;
    }

}
