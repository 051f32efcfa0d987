/*
 * Connects the invoice detail layout's views to the fields of an InvoiceDetailDelegate. bind looks
 * up each view by resource id in the given source and fails with the quoted field description when
 * a required view is absent. It casts the TextView and AlphaTextView fields to their types. unbind
 * sets the same fourteen fields back to null so the delegate drops its view references. bind must
 * run before the delegate touches any of these fields.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class InvoiceDetailDelegate$$ViewBinder<T extends InvoiceDetailDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each view after lookup, before it is cast or assigned.
    View view;
    view = finder.findRequiredView(source, R.id.v_title, "field 'titleView'");
    // Plain View fields are assigned without a cast; only the typed fields go through castView,
    // which reports a wrong view type using the same field description.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.invoice_details_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.invoice_details_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.invoice_details_tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.invoice_details_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.invoice_details_but_application, "field 'butApplication'");
    target.butApplication = (AlphaTextView) finder.castView(view, R.id.invoice_details_but_application, "field 'butApplication'");
    view = finder.findRequiredView(source, R.id.invoice_details_but_look_over, "field 'butLookOver'");
    target.butLookOver = (AlphaTextView) finder.castView(view, R.id.invoice_details_but_look_over, "field 'butLookOver'");
    // The cost, more-info and phone targets are kept as plain View, so any view type in the layout
    // fits them; the delegate only listens to their clicks.
    view = finder.findRequiredView(source, R.id.tv_cost_details, "field 'butLookCost'");
    target.butLookCost = view;
    view = finder.findRequiredView(source, R.id.tv_more_info, "field 'butLookMore'");
    target.butLookMore = view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'butPhone'");
    target.butPhone = view;
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = (TextView) finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'");
    target.tvInvoiceNumber = (TextView) finder.castView(view, R.id.tv_invoice_number, "field 'tvInvoiceNumber'");
    view = finder.findRequiredView(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'");
    target.tvInvoiceMoney = (TextView) finder.castView(view, R.id.tv_invoice_money, "field 'tvInvoiceMoney'");
    view = finder.findRequiredView(source, R.id.tv_invoice_mail, "field 'tvInvoiceMail'");
    target.tvInvoiceMail = (TextView) finder.castView(view, R.id.tv_invoice_mail, "field 'tvInvoiceMail'");
    view = finder.findRequiredView(source, R.id.tv_invoice_num, "field 'tvInvoiceNum'");
    target.tvInvoiceNum = (TextView) finder.castView(view, R.id.tv_invoice_num, "field 'tvInvoiceNum'");
  }

  /**
   * Clears every field that bind set, so after unbinding the delegate must not touch these views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.lineView = null;
    target.butApplication = null;
    target.butLookOver = null;
    target.butLookCost = null;
    target.butLookMore = null;
    target.butPhone = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceMail = null;
    target.tvInvoiceNum = null;
  }
}
