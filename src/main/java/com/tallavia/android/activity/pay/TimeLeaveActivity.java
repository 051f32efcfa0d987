package com.tallavia.android.activity.pay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 离场倒计时：hosts TimeLeaveViewDelegate with no presenters. The countdown starts once the
 * order summary has been fetched. Extras: orderNo, data (OrderStatus), fromName.
 */
public class TimeLeaveActivity extends PresenterActivity<TimeLeaveViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<TimeLeaveViewDelegate> getDelegateClass() {
        return TimeLeaveViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "离场倒计时";
        viewDelegate.getOrderDetails();
    }
}
