/*
 * Connects MakeOutInvoiceDelegate's annotated fields and click handlers to the inflated layout.
 * bind runs first: each required view is looked up by id in source and cast to its field's type
 * before being assigned on the target. The submit button and the additional-info row both get
 * debounced click listeners that call target.onViewClicked, which branches on the clicked view's
 * id. unbind later clears every field it set, so the target stops holding views once it is
 * unbound.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class MakeOutInvoiceDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.MakeOutInvoiceDelegate> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted description names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
        target.mLayoutRoot = finder.castView(view, R.id.layout_root, "field 'mLayoutRoot'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
        view = finder.findRequiredView(source, R.id.et_invoice_title, "field 'etInvoiceTitle'");
        target.etInvoiceTitle = finder.castView(view, R.id.et_invoice_title, "field 'etInvoiceTitle'");
        view = finder.findRequiredView(source, R.id.et_invoice_number, "field 'etInvoiceNumber'");
        target.etInvoiceNumber = finder.castView(view, R.id.et_invoice_number, "field 'etInvoiceNumber'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
        target.etMail = finder.castView(view, R.id.et_mail, "field 'etMail'");
        view = finder.findRequiredView(source, R.id.layout_invoice_number, "field 'layoutInvoiceNumber'");
        target.layoutInvoiceNumber = finder.castView(view, R.id.layout_invoice_number, "field 'layoutInvoiceNumber'");
        view = finder.findRequiredView(source, R.id.view_invoice_number, "field 'viewInvoiceNumber'");
        // The field is declared as a plain View, so no cast is needed.
        target.viewInvoiceNumber = view;
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // The debouncing listener filters rapid repeat clicks before forwarding the clicked view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.tv_warning, "field 'mTvWarning'");
        target.mTvWarning = finder.castView(view, R.id.tv_warning, "field 'mTvWarning'");
        view = finder.findRequiredView(source, R.id.rg_one, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.rg_one, "field 'radioGroup'");
        // This row has no field and is bound only for its click, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.layout_additional_info, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

  /**
   * Nulls the same twelve fields that bind assigned; click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLayoutRoot = null;
    target.mLayoutContent = null;
    target.etInvoiceTitle = null;
    target.etInvoiceNumber = null;
    target.tvMoney = null;
    target.etMail = null;
    target.layoutInvoiceNumber = null;
    target.viewInvoiceNumber = null;
    target.tvSubmit = null;
    target.mTvTip = null;
    target.mTvWarning = null;
    target.radioGroup = null;
  }
}
