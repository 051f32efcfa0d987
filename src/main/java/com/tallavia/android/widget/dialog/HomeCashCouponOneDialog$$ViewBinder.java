/*
 * Connects the views of a HomeCashCouponOneDialog layout to its fields. bind looks up each id in
 * the source, casts the view to the field's type and stores it in the target. unbind nulls the
 * same five fields, so the dialog stops holding the views.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class HomeCashCouponOneDialog$$ViewBinder<T extends com.tallavia.android.widget.dialog.HomeCashCouponOneDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted field name is what appears in that
    // error, and in the cast error if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.iv_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'cssContent'");
    target.cssContent = finder.castView(view, R.id.tv_money, "field 'cssContent'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override
  public void unbind(T target) {
    // Only these five fields are cleared; the views themselves are left as they are.
    target.imgClose = null;
    target.mTvTip = null;
    target.mTvMore = null;
    target.cssContent = null;
    target.tvType = null;
  }
}
