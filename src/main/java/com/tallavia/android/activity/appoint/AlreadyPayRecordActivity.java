/*
 * Hosts the payment record list by naming AlreadyPayRecordDelegate as its view delegate, with an
 * empty presenter array.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AlreadyPayRecordActivity extends PresenterActivity<AlreadyPayRecordDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AlreadyPayRecordDelegate> getDelegateClass() {
        return AlreadyPayRecordDelegate.class;
    }
}
