/*
 * Binds three views of an InvoiceDialog layout by id into viewPager, butClose and tvPagerNumber.
 * Binding fails if any is missing or of the wrong type, and unbind nulls all three again.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class InvoiceDialog$$ViewBinder<T extends com.tallavia.android.widget.dialog.InvoiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised on failure.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'butClose'");
    target.butClose = finder.castView(view, R.id.iv_close, "field 'butClose'");
    view = finder.findRequiredView(source, R.id.tv_number_pages, "field 'tvPagerNumber'");
    target.tvPagerNumber = finder.castView(view, R.id.tv_number_pages, "field 'tvPagerNumber'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.butClose = null;
    target.tvPagerNumber = null;
  }
}
