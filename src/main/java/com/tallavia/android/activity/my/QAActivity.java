/*
 * Opens the help center screen backed by QAViewDelegate, setting its page name after the base
 * onCreate.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 问题反馈的主页面
 */
public class QAActivity extends PresenterActivity<QAViewDelegate>{
    @Override
    protected Class<QAViewDelegate> getDelegateClass() {
        return QAViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "帮助中心";
    }

    @Override
    protected IPresenter[] getPresenters() {
        // Reports no presenters as null rather than as an empty array.
        return null;
    }
}
