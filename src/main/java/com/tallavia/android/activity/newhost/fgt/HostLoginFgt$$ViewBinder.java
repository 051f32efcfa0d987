/*
 * Makes taps on tv_ok call HostLoginFgt.onClick through a debounced listener. No fields are bound,
 * so unbind has nothing to clear.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HostLoginFgt$$ViewBinder<T extends com.tallavia.android.activity.newhost.fgt.HostLoginFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Left empty because bind stores no references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
