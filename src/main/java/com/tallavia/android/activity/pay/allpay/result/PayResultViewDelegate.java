/*
 * Builds the payment-success screen from activity_pay_result, whose tv_title header is bound by
 * ButterKnife and then given the fixed title 缴费成功 ("payment successful") in initWidget.
 */
package com.tallavia.android.activity.pay.allpay.result;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.widget.HeadTitleView;

/**
 * 全网支付
 * 支付成功界面
 */

public class PayResultViewDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;

    @Override
    public void initWidget() {
        mTvTitle.setHeadTitle("缴费成功");
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_pay_result;
    }
}
