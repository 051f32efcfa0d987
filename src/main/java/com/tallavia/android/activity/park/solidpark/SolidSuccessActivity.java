/*
 * Activity shell for the stereo garage success screen: it hands SolidSuccessDelegate to
 * PresenterActivity as its view delegate class and registers no presenters.
 */
package com.tallavia.android.activity.park.solidpark;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 立体车库存取车成功
 */

public class SolidSuccessActivity extends PresenterActivity<SolidSuccessDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<SolidSuccessDelegate> getDelegateClass() {
        return SolidSuccessDelegate.class;
    }
}
