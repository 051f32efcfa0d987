/*
 * Screen for buying a long-rent package. It supplies no presenters and takes its layout and logic
 * from LongRentPayDelegate.
 */
package com.tallavia.android.activity.changzu;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/***
 * 购买长租包
 */
public class LongRentPayActivity extends PresenterActivity<LongRentPayDelegate>{
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<LongRentPayDelegate> getDelegateClass() {
        return LongRentPayDelegate.class;
    }
}
