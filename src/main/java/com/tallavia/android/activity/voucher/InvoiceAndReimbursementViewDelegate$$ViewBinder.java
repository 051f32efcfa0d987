/*
 * Connects InvoiceAndReimbursementViewDelegate to its layout. The invoice and history rows are
 * stored as fields, and all three rows send debounced clicks to target.onViewClicked. unbind
 * clears the two fields; the paper row has no field, so there is nothing of it to clear.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class InvoiceAndReimbursementViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.InvoiceAndReimbursementViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.layout_invoice, "field 'billingView' and method 'onViewClicked'");
    target.billingView = finder.castView(view, R.id.layout_invoice, "field 'billingView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_invoice_history, "field 'historyView' and method 'onViewClicked'");
    target.historyView = finder.castView(view, R.id.layout_invoice_history, "field 'historyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click listener, and the delegate keeps no reference to this
    // view.
    view = finder.findRequiredView(source, R.id.layout_invoice_paper, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.billingView = null;
    target.historyView = null;
  }
}
