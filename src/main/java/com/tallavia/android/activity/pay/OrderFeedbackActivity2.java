/*
 * Opens the order feedback detail screen, which shows a submitted feedback and its reply through
 * OrderFeedbackDelegate2; it registers no presenters.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class OrderFeedbackActivity2 extends PresenterActivity<OrderFeedbackDelegate2> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OrderFeedbackDelegate2> getDelegateClass() {
        return OrderFeedbackDelegate2.class;
    }
}
