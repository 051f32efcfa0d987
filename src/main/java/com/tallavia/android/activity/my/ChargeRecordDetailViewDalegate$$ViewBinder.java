/*
 * Attaches each view field of ChargeRecordDetailViewDalegate to a view found in a layout, and
 * later clears those fields. bind looks up each id in the given source through the ButterKnife
 * Finder, casts the view to the field's type and stores it on the delegate. unbind sets the same
 * twelve fields back to null. bind has to run before the delegate reads any of these fields, and
 * unbind drops the references once the views are no longer needed.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.rule.ChargingDetailRuleView;

/**
 * Binder that ButterKnife uses for ChargeRecordDetailViewDalegate and its subtypes; it writes
 * straight into the delegate's package-private fields, so it must stay in the same package.
 */
public class ChargeRecordDetailViewDalegate$$ViewBinder<T extends ChargeRecordDetailViewDalegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all twelve fields from source. The lookups are "required", so a missing id makes the
   * Finder fail and name the field in its message rather than leave a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T dalegate, Object source) {
    // castView checks the found view against the declared field type; the same id and field name
    // are passed again so a type mismatch reports which field and id went wrong.
    dalegate.mTvTitle = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    dalegate.tvChargingNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charging_number, "field 'tvChargingNumber'"), R.id.tv_charging_number, "field 'tvChargingNumber'");
    dalegate.mTvParkName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'"), R.id.tv_park_name, "field 'mTvParkName'");
    dalegate.mTvStartTime = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
    dalegate.mTvEndTime = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'"), R.id.tv_end_time, "field 'mTvEndTime'");
    dalegate.mTvCarNumber = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'"), R.id.tv_car_number, "field 'mTvCarNumber'");
    dalegate.tvElectricity = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_electricity, "field 'tvElectricity'"), R.id.tv_electricity, "field 'tvElectricity'");
    dalegate.tvChargingTime = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charging_time, "field 'tvChargingTime'"), R.id.tv_charging_time, "field 'tvChargingTime'");
    dalegate.tvChargingBilling = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charging_billing, "field 'tvChargingBilling'"), R.id.tv_charging_billing, "field 'tvChargingBilling'");
    dalegate.tvDeduction = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deduction, "field 'tvDeduction'"), R.id.tv_deduction, "field 'tvDeduction'");
    dalegate.tvActual = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actual, "field 'tvActual'"), R.id.tv_actual, "field 'tvActual'");
    // The rule view is bound like the text fields; its data only arrives later, through setData in
    // the delegate's updateUI.
    dalegate.chargingDetailRuleView = (ChargingDetailRuleView) finder.castView((View) finder.findRequiredView(source, R.id.charging_rule_view, "field 'chargingDetailRuleView'"), R.id.charging_rule_view, "field 'chargingDetailRuleView'");
  }

  /**
   * Clears the same fields that bind set, so the delegate no longer holds the views after
   * unbinding.
   */
  @Override
  public void unbind(T dalegate) {
    dalegate.mTvTitle = null;
    dalegate.tvChargingNumber = null;
    dalegate.mTvParkName = null;
    dalegate.mTvStartTime = null;
    dalegate.mTvEndTime = null;
    dalegate.mTvCarNumber = null;
    dalegate.tvElectricity = null;
    dalegate.tvChargingTime = null;
    dalegate.tvChargingBilling = null;
    dalegate.tvDeduction = null;
    dalegate.tvActual = null;
    dalegate.chargingDetailRuleView = null;
  }
}
