/*
 * Hosts the parking success/failure result screen; it registers no presenters and hands
 * PresenterActivity the SuccessFailureCarDelegate class, which does all of the screen's work.
 */
package com.tallavia.android.activity.stereoscopic;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 泊车成功或者失败提示 ui更新
 */
public class SuccessFailureCarActivity extends PresenterActivity<SuccessFailureCarDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }
    @Override
    protected Class<SuccessFailureCarDelegate> getDelegateClass() {
        return SuccessFailureCarDelegate.class;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
