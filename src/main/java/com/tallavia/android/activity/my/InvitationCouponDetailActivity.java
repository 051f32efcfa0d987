/*
 * Screen that hosts InvitationCouponDetailDelegate as its delegate and registers no presenters,
 * returning null from getPresenters.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class InvitationCouponDetailActivity extends PresenterActivity<InvitationCouponDetailDelegate> {
    @Override
    protected Class<InvitationCouponDetailDelegate> getDelegateClass() {
        return InvitationCouponDetailDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }
}
