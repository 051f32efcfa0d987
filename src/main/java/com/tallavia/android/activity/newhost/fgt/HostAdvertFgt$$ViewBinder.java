/*
 * Stores the img_bg ImageView in HostAdvertFgt.mImgBg and sends its clicks, debounced, to onClick.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HostAdvertFgt$$ViewBinder<T extends HostAdvertFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mImgBg' and method 'onClick'");
    // castView reports the description if the found view cannot be cast to the field's type.
    target.mImgBg = finder.castView(view, R.id.img_bg, "field 'mImgBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the field keeps the fragment from holding the old view after unbinding.
    target.mImgBg = null;
  }
}
