/*
 * Hosts ChargeRecordViewDelagate as the delegate class PresenterActivity works with, and supplies
 * no presenters by returning an empty array.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 *
 *
 * @describe 充值记录列表
 *
 */
public class ChargeRecordActivity extends PresenterActivity<ChargeRecordViewDelagate> {


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargeRecordViewDelagate> getDelegateClass() {
        return ChargeRecordViewDelagate.class;
    }
}
