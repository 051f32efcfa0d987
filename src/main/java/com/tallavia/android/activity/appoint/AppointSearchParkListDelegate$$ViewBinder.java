/*
 * Binds the park list delegate's title view and search field by resource id and sends debounced
 * clicks on the search icon to the delegate's no-argument onClick. The icon is looked up only for
 * its listener and is not stored, so unbind nulls just the two fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointSearchParkListDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.AppointSearchParkListDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.editText = null;
  }
}
