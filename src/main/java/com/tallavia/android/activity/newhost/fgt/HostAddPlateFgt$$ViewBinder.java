/*
 * Links the tv_ok view in the inflated layout to HostAddPlateFgt.onClick through a debouncing
 * listener. findRequiredView fails, citing its description string, if the layout has no tv_ok.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HostAddPlateFgt$$ViewBinder<T extends HostAddPlateFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
