/*
 * Activity shell for the vehicle screenshot screen: it hands ScreenShotDelegate to
 * PresenterActivity as its view delegate class and registers an empty presenter array.
 */
package com.tallavia.android.activity.park;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 车辆截图
 */

public class ScreenShotActivity extends PresenterActivity<ScreenShotDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ScreenShotDelegate> getDelegateClass() {
        return ScreenShotDelegate.class;
    }


}
