/*
 * Opens the vehicle management screen with PlateManagerViewDelegate and no presenters.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class PlateManagerActivity extends PresenterActivity<PlateManagerViewDelegate> {

    @Override
    protected Class<PlateManagerViewDelegate> getDelegateClass() {
        return PlateManagerViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "车辆管理";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the plate list when the user comes back from another
        // screen, such as the one the add-plate button opens.
        getViewDelegate().loadData();
    }

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }
}
