/*
 * Binds the four fields of HomeLoadingView.ViewHolder to views found by id in the source view,
 * casting each one to its field's type, and unbind clears them. findRequiredView fails with the
 * quoted field description when an id is missing, so all four ids must exist in the layout.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tallavia.android.R;

public class HomeLoadingView$ViewHolder$$ViewBinder<T extends HomeLoadingView.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.CircleLoadingView, "field 'mCircleLoadingView'");
    target.mCircleLoadingView = finder.castView(view, R.id.CircleLoadingView, "field 'mCircleLoadingView'");
    view = finder.findRequiredView(source, R.id.time_view, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.time_view, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
  }

  /**
   * Clears the references so the holder no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mCircleLoadingView = null;
    target.mTimeView = null;
    target.mTvOk = null;
    target.mTvData = null;
  }
}
