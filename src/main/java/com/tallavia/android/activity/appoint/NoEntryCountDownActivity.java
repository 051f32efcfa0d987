/*
 * Hosts NoEntryCountDownDelegate with an empty presenter array; the countdown screen's behaviour
 * lives in that delegate.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 预约停车倒计时(未入场)
 */
public class NoEntryCountDownActivity extends PresenterActivity<NoEntryCountDownDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<NoEntryCountDownDelegate> getDelegateClass() {
        return NoEntryCountDownDelegate.class;
    }
}
