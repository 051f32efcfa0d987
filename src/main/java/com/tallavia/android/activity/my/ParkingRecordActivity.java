/*
 * Opens the parking record screen by pairing the base presenter activity with
 * ParkingRecordViewDelegate, using no presenters and setting the page name after the base
 * onCreate.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ParkingRecordActivity extends PresenterActivity<ParkingRecordViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ParkingRecordViewDelegate> getDelegateClass() {
        return ParkingRecordViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "停车记录";
    }

    /**
     * Left empty, so this screen sets up no loader service.
     */
    @Override
    public void setLoaderService() {
    }
}
