/*
 * Binds a HomePopupWindow to its layout. bind stores the img_mag_prompt view in imageView. It
 * attaches a click listener to each of five ids, view_0 to view_3 and view_5, and each forwards
 * the clicked view to target.onClick, which switches on the id.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HomePopupWindow$$ViewBinder<T extends com.tallavia.android.widget.dialog.HomePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_mag_prompt, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_mag_prompt, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.view_0, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // click. Only then does it call doClick, so two taps in one frame reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same forwarding as above; onClick tells the items apart by view id.
    view = finder.findRequiredView(source, R.id.view_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only imageView is cleared. The listeners set in bind remain on their views and still
    // reference target through their closures.
    target.imageView = null;
  }
}
