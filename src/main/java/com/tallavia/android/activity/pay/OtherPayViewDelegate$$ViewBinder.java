/*
 * Maps the views of OtherPayViewDelegate's layout onto its package-private fields for ButterKnife,
 * and clears them again. bind looks up each view by resource id in source, casts it to the field's
 * type and stores it in the target. unbind sets the same twenty-one fields back to null. Both
 * methods must stay in step with the @Bind fields of OtherPayViewDelegate: a field added there
 * needs a lookup here and a reset in unbind.
 */
package com.tallavia.android.activity.pay;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.OverScrollView;

/**
 * Generic over T, so the same binder serves OtherPayViewDelegate and any subclass. It writes the
 * fields directly, so they cannot be private in the delegate.
 */
public class OtherPayViewDelegate$$ViewBinder<T extends OtherPayViewDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws if the id is absent from the inflated
   * layout. castView then throws if the view is not of the field's type. The quoted text only
   * names the field in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the castView on the next
    // line before it is overwritten.
    View view;
    // Resource ids and field names differ in several places, for example tv_title feeds
    // headTitleView and but_take feeds buyPay. Renaming an id in the layout means changing it
    // here, not the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.tv_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.but_order_info, "field 'butOrderInfo'");
    target.butOrderInfo = finder.castView(view, R.id.but_order_info, "field 'butOrderInfo'");
    view = finder.findRequiredView(source, R.id.but_take, "field 'buyPay'");
    target.buyPay = finder.castView(view, R.id.but_take, "field 'buyPay'");
    view = finder.findRequiredView(source, R.id.exportCharge, "field 'exportCharge'");
    target.exportCharge = finder.castView(view, R.id.exportCharge, "field 'exportCharge'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_order_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_PlateNo, "field 'tvPlateNo'");
    target.tvPlateNo = finder.castView(view, R.id.tv_PlateNo, "field 'tvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_ParkItemNo, "field 'tvParkItemNo'");
    target.tvParkItemNo = finder.castView(view, R.id.tv_ParkItemNo, "field 'tvParkItemNo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // view_confirm must be declared as an OverScrollView in the layout, or castView fails here.
    view = finder.findRequiredView(source, R.id.view_confirm, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.view_confirm, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.single_parking_info_layout, "field 'mParkingInfoLayout'");
    target.mParkingInfoLayout = finder.castView(view, R.id.single_parking_info_layout, "field 'mParkingInfoLayout'");
    view = finder.findRequiredView(source, R.id.history_payment_order_layout, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.history_payment_order_layout, "field 'mListLayout'");
    // The list views are bound even when the delegate later hides them, so every id here must
    // exist in the inflated layout whichever branch setView takes.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.view_bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.layout_check_all, "field 'checkAllLayout'");
    target.checkAllLayout = finder.castView(view, R.id.layout_check_all, "field 'checkAllLayout'");
    view = finder.findRequiredView(source, R.id.img_check_all, "field 'checkAllImg'");
    target.checkAllImg = finder.castView(view, R.id.img_check_all, "field 'checkAllImg'");
    view = finder.findRequiredView(source, R.id.txv_fee_label, "field 'parkingLabelTxv'");
    target.parkingLabelTxv = finder.castView(view, R.id.txv_fee_label, "field 'parkingLabelTxv'");
    view = finder.findRequiredView(source, R.id.view_park, "field 'parkingFeeLayout'");
    target.parkingFeeLayout = finder.castView(view, R.id.view_park, "field 'parkingFeeLayout'");
    view = finder.findRequiredView(source, R.id.txv_fee_count, "field 'feeCountTxv'");
    target.feeCountTxv = finder.castView(view, R.id.txv_fee_count, "field 'feeCountTxv'");
    view = finder.findRequiredView(source, R.id.txv_total_fee, "field 'totalFeeTxv'");
    target.totalFeeTxv = finder.castView(view, R.id.txv_total_fee, "field 'totalFeeTxv'");
    view = finder.findRequiredView(source, R.id.txv_payment, "field 'payTxv'");
    target.payTxv = finder.castView(view, R.id.txv_payment, "field 'payTxv'");
  }

  /**
   * Nulls every bound field so the target stops holding references to the views. Delegate code
   * that touches these fields after unbind would hit null.
   */
  @Override
  public void unbind(T target) {
    target.headTitleView = null;
    target.butOrderInfo = null;
    target.buyPay = null;
    target.exportCharge = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvPlateNo = null;
    target.tvParkItemNo = null;
    target.tvTime = null;
    target.scrollView = null;
    target.mParkingInfoLayout = null;
    target.mListLayout = null;
    target.mRecyclerView = null;
    target.bottomLayout = null;
    target.checkAllLayout = null;
    target.checkAllImg = null;
    target.parkingLabelTxv = null;
    target.parkingFeeLayout = null;
    target.feeCountTxv = null;
    target.totalFeeTxv = null;
    target.payTxv = null;
  }
}
