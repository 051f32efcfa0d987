/*
 * Screen that hosts InvitationView as its delegate and registers no presenters, returning null
 * from getPresenters.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvitationActivity extends PresenterActivity<InvitationView> {
    @Override
    protected Class<InvitationView> getDelegateClass() {
        return InvitationView.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }
}
