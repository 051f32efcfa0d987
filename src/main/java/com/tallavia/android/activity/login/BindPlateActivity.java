/*
 * Hosts the plate-binding screen. It hands the base PresenterActivity a BindPlatePresenter and the
 * BindPlateDelegate class. onCreate sets the page name after the base setup has run.
 */
package com.tallavia.android.activity.login;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class BindPlateActivity extends PresenterActivity<BindPlateDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{new BindPlatePresenter()};
    }

    @Override
    protected Class<BindPlateDelegate> getDelegateClass() {
        return BindPlateDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "车牌绑定";
    }
}
