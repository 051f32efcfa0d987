/*
 * Binds the leave-countdown screen's views onto a TimeLeaveViewDelegate and wires its three
 * clickable views to the target's handlers. The lottery icon is stored as a field and also gets a
 * click handler. The close and phone views only get click handlers. unbind clears the four stored
 * fields.
 */
package com.tallavia.android.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class TimeLeaveViewDelegate$$ViewBinder<T extends TimeLeaveViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description string names both
    // of them for error reporting.
    view = finder.findRequiredView(source, R.id.iv_choujiang, "field 'mIvchoujiang' and method 'onClickChoujiang'");
    target.mIvchoujiang = finder.castView(view, R.id.iv_choujiang, "field 'mIvchoujiang'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, across
    // all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoujiang();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'mLlSave'");
    target.mLlSave = finder.castView(view, R.id.ll_save, "field 'mLlSave'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    // iv_close and tv_phone are not stored on the target; only their listeners keep a reference to
    // it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onClickCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallPhone();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the target's view fields are cleared.
    target.mIvchoujiang = null;
    target.mTvSave = null;
    target.mLlSave = null;
    target.mLlTimeView = null;
  }
}
