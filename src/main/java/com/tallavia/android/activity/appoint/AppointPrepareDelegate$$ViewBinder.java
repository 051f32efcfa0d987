/*
 * Binds the five text fields of AppointPrepareDelegate and routes clicks to its handlers.
 * tv_noxianshi goes to onClickNoxianshi and tv_xianshi to onClickXianshi, btn_appoint to
 * onClickAppoint, and layout_choose_time to onClickChooseTime. Each lookup throws if its id is
 * missing from the source, and unbind clears only the fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointPrepareDelegate$$ViewBinder<T extends AppointPrepareDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parkName, "field 'mTvParkName'");
    target.mTvParkName = finder.castView(view, R.id.tv_parkName, "field 'mTvParkName'");
    view = finder.findRequiredView(source, R.id.tv_noxianshi, "field 'mTvNoXianshi' and method 'onClickNoxianshi'");
    target.mTvNoXianshi = finder.castView(view, R.id.tv_noxianshi, "field 'mTvNoXianshi'");
    // Unlike the parking-info screen, each view here calls its own handler, so no id check is
    // needed on the receiving side.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoxianshi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xianshi, "field 'mTvXianshi' and method 'onClickXianshi'");
    target.mTvXianshi = finder.castView(view, R.id.tv_xianshi, "field 'mTvXianshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickXianshi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xianshi_lastTime, "field 'mTvXianLastTime'");
    target.mTvXianLastTime = finder.castView(view, R.id.tv_xianshi_lastTime, "field 'mTvXianLastTime'");
    view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'mTvAppointTime'");
    target.mTvAppointTime = finder.castView(view, R.id.tv_appoint_time, "field 'mTvAppointTime'");
    // btn_appoint and layout_choose_time have no fields. They only get listeners.
    view = finder.findRequiredView(source, R.id.btn_appoint, "method 'onClickAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppoint();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_time, "method 'onClickChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseTime();
      }
    });
  }

  /**
   * Listeners attached in bind are left on their views. Only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvParkName = null;
    target.mTvNoXianshi = null;
    target.mTvXianshi = null;
    target.mTvXianLastTime = null;
    target.mTvAppointTime = null;
  }
}
