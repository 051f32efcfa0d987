/*
 * Connects the appointment card's views to a HostAppointFgt. bind looks up each required view in
 * the source by id, casts it to its field's type and stores it on the target, and makes the data
 * view's taps call the fragment's onClick. unbind clears the same ten fields, so bind must run
 * before the fragment reads any of them.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class HostAppointFgt$$ViewBinder<T extends com.tallavia.android.activity.newhost.fgt.HostAppointFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field that gets reported if its id cannot be found in the
    // source.
    view = finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    target.mTvParkItemNo = finder.castView(view, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    view = finder.findRequiredView(source, R.id.tv_plateNo, "field 'mTvPlateNo'");
    target.mTvPlateNo = finder.castView(view, R.id.tv_plateNo, "field 'mTvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_parkName, "field 'mTvParkName'");
    target.mTvParkName = finder.castView(view, R.id.tv_parkName, "field 'mTvParkName'");
    view = finder.findRequiredView(source, R.id.tv_time_tip, "field 'mTvTimeTip'");
    target.mTvTimeTip = finder.castView(view, R.id.tv_time_tip, "field 'mTvTimeTip'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.tv_nav_out, "field 'mTvNavOut'");
    target.mTvNavOut = finder.castView(view, R.id.tv_nav_out, "field 'mTvNavOut'");
    view = finder.findRequiredView(source, R.id.tv_nav_in, "field 'mTvNavIn'");
    target.mTvNavIn = finder.castView(view, R.id.tv_nav_in, "field 'mTvNavIn'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'mTvDown'");
    target.mTvDown = finder.castView(view, R.id.tv_down, "field 'mTvDown'");
    // The data view is looked up once and serves as both a bound field and the click source, so
    // its description names both.
    view = finder.findRequiredView(source, R.id.data_view, "field 'mDataView' and method 'onClick'");
    target.mDataView = finder.castView(view, R.id.data_view, "field 'mDataView'");
    // The debouncing listener filters rapid repeat taps before they reach onClick, and the
    // fragment adds its own double-click check on top of this.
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

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listener stays attached to the data view itself.
    target.mTvParkItemNo = null;
    target.mTvPlateNo = null;
    target.mTvParkName = null;
    target.mTvTimeTip = null;
    target.mLlTimeView = null;
    target.mTvPay = null;
    target.mTvNavOut = null;
    target.mTvNavIn = null;
    target.mTvDown = null;
    target.mDataView = null;
  }
}
