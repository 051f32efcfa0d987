/*
 * Assigns the four views of the open dialog's layout to OpenNoFeelDailog's annotated fields, and
 * nulls them on unbind. The dialog's constructor triggers bind through ButterKnife.bind(this,
 * view) before it touches any of them.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class OpenNoFeelDailog$$ViewBinder<T extends OpenNoFeelDailog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair fails with an error naming the field if the id is missing or the
    // view type doesn't match the declared field. For example, tv_open must be a ShadowMainBtn.
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'cssTextView'");
    target.cssTextView = finder.castView(view, R.id.tv_agreement, "field 'cssTextView'");
    view = finder.findRequiredView(source, R.id.tv_order_max, "field 'mTvOrderMax'");
    target.mTvOrderMax = finder.castView(view, R.id.tv_order_max, "field 'mTvOrderMax'");
    view = finder.findRequiredView(source, R.id.cbx_check, "field 'mCbxCheck'");
    target.mCbxCheck = finder.castView(view, R.id.cbx_check, "field 'mCbxCheck'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'mTvOpen'");
    target.mTvOpen = finder.castView(view, R.id.tv_open, "field 'mTvOpen'");
  }

  @Override
  public void unbind(T target) {
    target.cssTextView = null;
    target.mTvOrderMax = null;
    target.mCbxCheck = null;
    target.mTvOpen = null;
  }
}
