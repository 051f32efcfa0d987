/*
 * Hosts NoFeelingArgeementVIewDeledate as the view delegate of a PresenterActivity and registers
 * no presenters, returning an empty array.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class NoFeelArgeementActivity extends PresenterActivity<NoFeelingArgeementVIewDeledate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<NoFeelingArgeementVIewDeledate> getDelegateClass() {
        return NoFeelingArgeementVIewDeledate.class;
    }
}
