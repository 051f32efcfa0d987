/*
 * Wires ChooseInvoiceListDelegate to its layout. bind looks up each required view in source and
 * stores it on the target. It also routes the check-all and confirm clicks through debouncing
 * listeners to target.onViewClicked, and unbind clears the three fields. bind has to run before
 * any delegate code reads these fields.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class ChooseInvoiceListDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.ChooseInvoiceListDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain tv_check_all, tv_confirm and css_tv.
    view = finder.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = finder.castView(view, R.id.tv_check_all, "field 'tvCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // css_tv is bound only as a field and gets no click listener.
    target.cssTextView = finder.castView(finder.findRequiredView(source, R.id.css_tv, "field 'cssTextView'"), R.id.css_tv, "field 'cssTextView'");
  }

  @Override
  public void unbind(T target) {
    target.tvCheckAll = null;
    target.tvConfirm = null;
    target.cssTextView = null;
  }
}
