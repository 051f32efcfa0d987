/*
 * Wires the order confirm screen's clicks and pay-option selection to the activity's presenter.
 * initWidget fetches the presenter that matches the intent's "type" extra. Coupon taps open coupon
 * selection with that presenter's mChooseCouponEvent, and pay taps go to onPayClick. The three
 * pay-option rows form a single-choice group that reports the picked row's tag to the presenter.
 */
package com.tallavia.android.activity.pay.allpay;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 确认订单界面
 */

public class OrderConfirmViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_random_knock)
    TextView mTvRandomKnock;
    @Bind(R.id.layout_random_knock)
    LinearLayout mLayoutRandomKnock;
    @Bind(R.id.parking_coupon)
    TextView mParkingCoupon;
    @Bind(R.id.ll_chose_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.weixin_layout)
    LinearLayout wxPayLayout;
    @Bind(R.id.alipay_layout)
    LinearLayout aliPayLayout;
    @Bind(R.id.self_money_view)
    TextView selfMoneyView;
    @Bind(R.id.selfpay_layout)
    LinearLayout selfPayLayout;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.total_view)
    TextView mTotalView;
    @Bind(R.id.tv_order_money)
    MediumTextView mTvOrderMoney;
    @Bind(R.id.rl_order_money)
    RelativeLayout mRlOrderMoney;
    @Bind(R.id.btn_pay)
    AlphaTextView mBtnPay;


    /**
     * Used by every click handler. It must be the presenter the activity created, which is why the
     * type test mirrors OrderConfirmActivity.getPresenters.
     */
    private BasePayPresenter mPayPresenter;
    private int type;

    @Override
    public void initWidget() {
        super.initWidget();
        type = getActivity().getIntent().getIntExtra("type", 0);
        // A missing extra reads as 0 and selects CommonPayPresenter, as in the activity.
        if (type != 2) {
            mPayPresenter = ((OrderConfirmActivity) getActivity()).getSignPresenter(CommonPayPresenter.class);
        } else {
            mPayPresenter = ((OrderConfirmActivity) getActivity()).getSignPresenter(AppointPlacePayPresenter.class);
        }
        // Throttled to the first tap per Constants.THROTTLE_TIME ms, so a double tap opens the
        // coupon screen only once.
        RxView.clicks(mLlCoupon)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> OpenActivity.openChooseCouponActivity(getActivity(), mPayPresenter
                        .mChooseCouponEvent));
        // The same throttle means a double tap on pay calls onPayClick only once.
        RxView.clicks(mBtnPay)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> mPayPresenter.onPayClick());
        // All three rows get the same listener, so any tap updates the selection of all three.
        selectPayBtn(aliPayLayout);
        selectPayBtn(wxPayLayout);
        selectPayBtn(selfPayLayout);
    }


    private void selectPayBtn(LinearLayout view) {
        view.setClickable(true);
        view.setOnClickListener(v -> {
            // Pay-option taps are ignored while the pay button is disabled.
            if (!mBtnPay.isEnabled()) return;
            // Each row's tag must be an integer string. A missing tag throws NullPointerException,
            // and non-numeric text throws NumberFormatException.
            mPayPresenter.setSelectPayType(Integer.parseInt(v.getTag().toString()));
            // Exactly one row ends up selected. For example, a tap on wxPayLayout selects it,
            // unselects aliPayLayout and selfPayLayout, and logs only the wxPayLayout analytics
            // event.
            if (v == aliPayLayout) {
                MobclickAgent.onEvent(getActivity(), "000009000002");
                aliPayLayout.setSelected(true);
            } else {
                aliPayLayout.setSelected(false);
            }
            if (v == wxPayLayout) {
                MobclickAgent.onEvent(getActivity(), "000009000003");
                wxPayLayout.setSelected(true);
            } else {
                wxPayLayout.setSelected(false);
            }
            if (v == selfPayLayout) {
                MobclickAgent.onEvent(getActivity(), "000009000004");
                selfPayLayout.setSelected(true);
            } else {
                selfPayLayout.setSelected(false);
            }
        });
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.activity_order_confirm;
    }
}
