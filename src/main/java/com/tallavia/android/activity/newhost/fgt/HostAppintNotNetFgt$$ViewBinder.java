/*
 * Looks up three text views, the OK button and the data container in HostAppintNotNetFgt's layout
 * and stores each in its field. It also attaches a debounced click listener to the OK button that
 * calls onClick.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HostAppintNotNetFgt$$ViewBinder<T extends HostAppintNotNetFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    target.mTvParkItemNo = finder.castView(view, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    view = finder.findRequiredView(source, R.id.tv_plateNo, "field 'mTvPlateNo'");
    target.mTvPlateNo = finder.castView(view, R.id.tv_plateNo, "field 'mTvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_parkName, "field 'mTvParkName'");
    target.mTvParkName = finder.castView(view, R.id.tv_parkName, "field 'mTvParkName'");
    // One lookup of tv_ok both fills mTvOk and receives the listener.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.data_view, "field 'mDataView'");
    target.mDataView = finder.castView(view, R.id.data_view, "field 'mDataView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the fragment keeps no references to the old view
    // hierarchy.
    target.mTvParkItemNo = null;
    target.mTvPlateNo = null;
    target.mTvParkName = null;
    target.mTvOk = null;
    target.mDataView = null;
  }
}
