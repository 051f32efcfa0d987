/*
 * Screen for long-rent payment. It supplies no presenters and names ChangeZuPayDelegate as its
 * view, so its behavior comes from that delegate.
 */
package com.tallavia.android.activity.changzu;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChangeZuPayActivity extends PresenterActivity<ChangeZuPayDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChangeZuPayDelegate> getDelegateClass() {
        return ChangeZuPayDelegate.class;
    }
}
