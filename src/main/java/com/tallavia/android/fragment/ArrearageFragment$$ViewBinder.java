/*
 * Connects ArrearageFragment's six @Bind fields to views in its inflated layout and releases them
 * again. bind looks up each id with findRequiredView, which in ButterKnife throws when the view is
 * missing and names the field from the description string, then casts the view to the field's
 * type. unbind, reached through ButterKnife.unbind in BaseFragment.onDestroyView, sets every field
 * back to null.
 */
package com.tallavia.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ArrearageFragment$$ViewBinder<T extends com.tallavia.android.fragment.ArrearageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Direct assignment works because the target fields are package-private and this class is in the
   * same package.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.view_bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.layout_check_all, "field 'checkAllLayout'");
    target.checkAllLayout = finder.castView(view, R.id.layout_check_all, "field 'checkAllLayout'");
    view = finder.findRequiredView(source, R.id.img_check_all, "field 'checkAllImg'");
    target.checkAllImg = finder.castView(view, R.id.img_check_all, "field 'checkAllImg'");
    view = finder.findRequiredView(source, R.id.txv_fee_count, "field 'feeCountTxv'");
    target.feeCountTxv = finder.castView(view, R.id.txv_fee_count, "field 'feeCountTxv'");
    view = finder.findRequiredView(source, R.id.txv_total_fee, "field 'totalFeeTxv'");
    target.totalFeeTxv = finder.castView(view, R.id.txv_total_fee, "field 'totalFeeTxv'");
    view = finder.findRequiredView(source, R.id.txv_payment, "field 'payTxv'");
    target.payTxv = finder.castView(view, R.id.txv_payment, "field 'payTxv'");
  }

  @Override public void unbind(T target) {
    target.bottomLayout = null;
    target.checkAllLayout = null;
    target.checkAllImg = null;
    target.feeCountTxv = null;
    target.totalFeeTxv = null;
    target.payTxv = null;
  }
}
