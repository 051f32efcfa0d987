/*
 * Looks up nine required child views in the source by resource id, casts each one and stores it in
 * the matching field of an ExchangeSuccessDialog. unbind later sets those same fields back to
 * null. The quoted text passed with each lookup names the target field for the finder's error
 * reporting. bind must run before any code reads the fields, which the dialog does right after
 * inflating its layout.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ExchangeSuccessDialog$$ViewBinder<T extends ExchangeSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so a layout missing
    // any of these ids stops binding at the first gap rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.exchange_view, "field 'layoutBackground'");
    target.layoutBackground = finder.castView(view, R.id.exchange_view, "field 'layoutBackground'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'butTextView'");
    target.butTextView = finder.castView(view, R.id.tv_more, "field 'butTextView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_tip, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'cssTextViewMoney'");
    target.cssTextViewMoney = finder.castView(view, R.id.tv_money, "field 'cssTextViewMoney'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'viewClose'");
    target.viewClose = finder.castView(view, R.id.iv_close, "field 'viewClose'");
  }

  /**
   * Clears exactly the fields that bind set, so any click handler or init code that runs after
   * this would read null views.
   */
  @Override public void unbind(T target) {
    target.layoutBackground = null;
    target.itemView = null;
    target.butTextView = null;
    target.tvTitle = null;
    target.tvPrompt = null;
    target.tvType = null;
    target.cssTextViewMoney = null;
    target.tvDescription = null;
    target.viewClose = null;
  }
}
