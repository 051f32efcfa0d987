/*
 * Binds the time-slot screen's views by id. It wires the start row, end row, cancel and save views
 * to the delegate's single onClick, each through a DebouncingOnClickListener, which filters clicks
 * arriving in quick succession. Cancel and save are bound only for clicks and keep no field, so
 * unbind clears just the five view fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AddLeseTimeViewDelegate$$ViewBinder<T extends AddLeseTimeViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'mLlStartTime' and method 'onClick'");
    target.mLlStartTime = finder.castView(view, R.id.ll_start_time, "field 'mLlStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'mLlEndTime' and method 'onClick'");
    target.mLlEndTime = finder.castView(view, R.id.ll_end_time, "field 'mLlEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_cb container becomes weekView, which the delegate later fills with one checkbox per
    // weekday.
    view = finder.findRequiredView(source, R.id.ll_cb, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.ll_cb, "field 'weekView'");
    // Only the listener is attached here; the view itself is not stored on the target.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvStartTime = null;
    target.mLlStartTime = null;
    target.mTvEndTime = null;
    target.mLlEndTime = null;
    target.weekView = null;
  }
}
