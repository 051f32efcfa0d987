/*
 * Hosts the sub-account screen by naming AddAccountDelegate as its view delegate and returning an
 * empty presenter array, so the delegate holds all of the screen's logic.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 添加子账户
 */
public class AddAccountActivity extends PresenterActivity<AddAccountDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AddAccountDelegate> getDelegateClass() {
        return AddAccountDelegate.class;
    }

}
