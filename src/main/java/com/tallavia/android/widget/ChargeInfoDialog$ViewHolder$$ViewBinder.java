/*
 * Binds the ten TextView fields of ChargeInfoDialog.ViewHolder to views found under a source view,
 * and clears them again. ButterKnife.bind(this, view) in the ViewHolder constructor finds this
 * class by its name and calls bind with the inflated view as source. For each field,
 * findRequiredView looks up the id and fails with the quoted field description if the view is
 * absent, then castView converts it to the field's type. unbind sets every field back to null,
 * after which the holder's views must not be used.
 */
package com.tallavia.android.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ChargeInfoDialog$ViewHolder$$ViewBinder<T extends ChargeInfoDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Ids are resolved in field declaration
   * order, and the first id missing from the layout throws, so the fields after it stay unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_content, "field 'mTipContent'");
    target.mTipContent = finder.castView(view, R.id.tip_content, "field 'mTipContent'");
    view = finder.findRequiredView(source, R.id.tv_charge_size_tip, "field 'mTvChargeSizeTip'");
    target.mTvChargeSizeTip = finder.castView(view, R.id.tv_charge_size_tip, "field 'mTvChargeSizeTip'");
    view = finder.findRequiredView(source, R.id.tv_charge_name_tip, "field 'mTvChargeNameTip'");
    target.mTvChargeNameTip = finder.castView(view, R.id.tv_charge_name_tip, "field 'mTvChargeNameTip'");
    view = finder.findRequiredView(source, R.id.tv_charge_size, "field 'mTvChargeSize'");
    target.mTvChargeSize = finder.castView(view, R.id.tv_charge_size, "field 'mTvChargeSize'");
    view = finder.findRequiredView(source, R.id.tv_charge_name, "field 'mTvChargeName'");
    target.mTvChargeName = finder.castView(view, R.id.tv_charge_name, "field 'mTvChargeName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_tip, "field 'mTvPriceTip'");
    target.mTvPriceTip = finder.castView(view, R.id.tv_price_tip, "field 'mTvPriceTip'");
    view = finder.findRequiredView(source, R.id.tv_number_tip, "field 'mTvNumberTip'");
    target.mTvNumberTip = finder.castView(view, R.id.tv_number_tip, "field 'mTvNumberTip'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
  }

  /**
   * Drops every view reference so that the holder no longer keeps the dialog's views reachable.
   */
  @Override public void unbind(T target) {
    target.mTipContent = null;
    target.mTvChargeSizeTip = null;
    target.mTvChargeNameTip = null;
    target.mTvChargeSize = null;
    target.mTvChargeName = null;
    target.mTvPrice = null;
    target.mTvPriceTip = null;
    target.mTvNumberTip = null;
    target.mTvNumber = null;
    target.mCancelBtn = null;
  }
}
