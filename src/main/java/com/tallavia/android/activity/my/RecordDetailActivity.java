/*
 * Opens the record detail screen with RecordDetailViewDelegate on the PresenterOnWidthActivity
 * base, without presenters.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

/*
* 记录详情
* */
public class RecordDetailActivity extends PresenterOnWidthActivity<RecordDetailViewDelegate> {
    /**
     * Key and values for the detail type: 1 marks an arrearage record and 2 a paid one. The fields
     * are static but not final.
     */
    public static String DETAIL_TYPE = "type";
    public static int TYPE_ARREARAGE = 1;
    public static int TYPE_PAY = 2;

    @Override
    protected Class<RecordDetailViewDelegate> getDelegateClass() {
        return RecordDetailViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "记录详情";
    }

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }
}
