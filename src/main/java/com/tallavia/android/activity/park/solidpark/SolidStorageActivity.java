/*
 * Activity shell for the stereo garage store and retrieve screen: it hands SolidStorageDelegate to
 * PresenterActivity as its view delegate class and registers no presenters.
 */
package com.tallavia.android.activity.park.solidpark;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 立体车库存车、取车页
 */

public class SolidStorageActivity extends PresenterActivity<SolidStorageDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<SolidStorageDelegate> getDelegateClass() {
        return SolidStorageDelegate.class;
    }
}
