/*
 * Binds the fourteen view fields of an OrderConfirmViewDelegate from the layout and clears them
 * again. bind looks up each id in source with findRequiredView, whose description names the field
 * for its error message, then castView casts the view to the field's declared type. unbind sets
 * every field back to null so the delegate no longer refers to the views.
 */
package com.tallavia.android.activity.pay.allpay;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class OrderConfirmViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.allpay.OrderConfirmViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRandomKnock = finder.castView(finder.findRequiredView(source, R.id.tv_random_knock, "field 'mTvRandomKnock'"), R.id.tv_random_knock, "field 'mTvRandomKnock'");
    target.mLayoutRandomKnock = finder.castView(finder.findRequiredView(source, R.id.layout_random_knock, "field 'mLayoutRandomKnock'"), R.id.layout_random_knock, "field 'mLayoutRandomKnock'");
    target.mParkingCoupon = finder.castView(finder.findRequiredView(source, R.id.parking_coupon, "field 'mParkingCoupon'"), R.id.parking_coupon, "field 'mParkingCoupon'");
    // mLlCoupon binds to ll_chose_coupon. Renaming the id requires changing both this line and the
    // field's @Bind annotation.
    target.mLlCoupon = finder.castView(finder.findRequiredView(source, R.id.ll_chose_coupon, "field 'mLlCoupon'"), R.id.ll_chose_coupon, "field 'mLlCoupon'");
    // wxPayLayout and aliPayLayout map to weixin_layout and alipay_layout; the field names differ
    // from the ids.
    target.wxPayLayout = finder.castView(finder.findRequiredView(source, R.id.weixin_layout, "field 'wxPayLayout'"), R.id.weixin_layout, "field 'wxPayLayout'");
    target.aliPayLayout = finder.castView(finder.findRequiredView(source, R.id.alipay_layout, "field 'aliPayLayout'"), R.id.alipay_layout, "field 'aliPayLayout'");
    target.selfMoneyView = finder.castView(finder.findRequiredView(source, R.id.self_money_view, "field 'selfMoneyView'"), R.id.self_money_view, "field 'selfMoneyView'");
    target.selfPayLayout = finder.castView(finder.findRequiredView(source, R.id.selfpay_layout, "field 'selfPayLayout'"), R.id.selfpay_layout, "field 'selfPayLayout'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTotalView = finder.castView(finder.findRequiredView(source, R.id.total_view, "field 'mTotalView'"), R.id.total_view, "field 'mTotalView'");
    target.mTvOrderMoney = finder.castView(finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'"), R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mRlOrderMoney = finder.castView(finder.findRequiredView(source, R.id.rl_order_money, "field 'mRlOrderMoney'"), R.id.rl_order_money, "field 'mRlOrderMoney'");
    // mBtnPay must be an AlphaTextView in the layout, or castView fails while binding.
    target.mBtnPay = finder.castView(finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'"), R.id.btn_pay, "field 'mBtnPay'");
  }

  /**
   * Must null every field bound above; a field added to bind but left out here keeps its view
   * reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRandomKnock = null;
    target.mLayoutRandomKnock = null;
    target.mParkingCoupon = null;
    target.mLlCoupon = null;
    target.wxPayLayout = null;
    target.aliPayLayout = null;
    target.selfMoneyView = null;
    target.selfPayLayout = null;
    target.mTvTime = null;
    target.mTotalView = null;
    target.mTvOrderMoney = null;
    target.mRlOrderMoney = null;
    target.mBtnPay = null;
  }
}
