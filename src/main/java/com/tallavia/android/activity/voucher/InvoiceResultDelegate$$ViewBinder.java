/*
 * Connects the result screen's tv_invoice and tv_invoice_history to the delegate's onViewClicked
 * through debounced listeners; both ids must be present in the layout.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class InvoiceResultDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.InvoiceResultDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_invoice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_invoice_history, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Left empty because bind stores no views in fields, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
