/*
 * Finds the views of a MyCarportFragment's layout by id, casts them, stores them in the fragment's
 * fields, and sends clicks on the config and help views to the fragment's onClick through
 * debounced listeners. bind must run before the fragment reads those fields.
 */
package com.tallavia.android.activity.appoint.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.ContentLayout;
import com.widget.lib.widget.AlphaTextView;

public class MyCarportFragment$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.MyCarportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails here rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.tv_config, "field 'mTvConfig' and method 'onClick'");
    target.mTvConfig = finder.<AlphaTextView>castView(view, R.id.tv_config, "field 'mTvConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dianci, "field 'tv_dianci'");
    target.tv_dianci = finder.<TextView>castView(view, R.id.tv_dianci, "field 'tv_dianci'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mContentLayout = finder.<ContentLayout>castView(view, R.id.layout_content, "field 'mContentLayout'");
    // The help view is looked up only to attach its listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvConfig = null;
    target.tv_dianci = null;
    target.mContentLayout = null;
  }
}
