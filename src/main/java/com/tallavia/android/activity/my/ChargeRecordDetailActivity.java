/*
 * Names ChargeRecordDetailViewDalegate as the delegate class for PresenterOnWidthActivity and
 * supplies no presenters, returning an empty array instead of null.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 *
 *
 * @describe 充值详情
 *
 */
public class ChargeRecordDetailActivity extends PresenterOnWidthActivity<ChargeRecordDetailViewDalegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargeRecordDetailViewDalegate> getDelegateClass() {
        return ChargeRecordDetailViewDalegate.class;
    }
}
