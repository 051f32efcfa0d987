/*
 * Screen for a long-term rental order that shows its remaining time through LongRentDelegate. It
 * supplies an empty presenter array.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 长租订单界面
 */
public class LongRentActivity extends PresenterActivity<LongRentDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<LongRentDelegate> getDelegateClass() {
        return LongRentDelegate.class;
    }

}
