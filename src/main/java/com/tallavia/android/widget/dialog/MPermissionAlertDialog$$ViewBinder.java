/*
 * Fills MPermissionAlertDialog's title and message TextViews from their view ids when
 * ButterKnife.bind runs, and sets both fields back to null on unbind.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class MPermissionAlertDialog$$ViewBinder<T extends MPermissionAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent, so the inflated layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.tv_permission_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_permission_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_permission_msg, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_permission_msg, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
