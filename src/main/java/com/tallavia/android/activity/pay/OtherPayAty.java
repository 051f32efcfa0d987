/*
 * Screen whose view and logic come entirely from OtherPayViewDelegate; getPresenters supplies null
 * instead of an array.
 */
package com.tallavia.android.activity.pay;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class OtherPayAty extends PresenterActivity<OtherPayViewDelegate> {
    @Override
    protected Class<OtherPayViewDelegate> getDelegateClass() {
        return OtherPayViewDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }
}
