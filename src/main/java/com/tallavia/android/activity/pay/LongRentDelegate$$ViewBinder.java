/*
 * Binds LongRentDelegate's four @Bind view fields by id and routes clicks on the close icon to
 * onClickClose. bind casts each found view to its field's type. unbind nulls the four view fields
 * but does not remove the click listener from the close view.
 */
package com.tallavia.android.activity.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class LongRentDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.LongRentDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plate_view, "field 'plateView'");
    target.plateView = finder.castView(view, R.id.plate_view, "field 'plateView'");
    view = finder.findRequiredView(source, R.id.parking_view, "field 'parkingView'");
    target.parkingView = finder.castView(view, R.id.parking_view, "field 'parkingView'");
    view = finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'");
    target.mTimeLoading = finder.castView(view, R.id.time_loading, "field 'mTimeLoading'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    // The close icon has no field of its own; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a burst of taps calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.plateView = null;
    target.parkingView = null;
    target.mTimeLoading = null;
    target.mLlTimeView = null;
  }
}
