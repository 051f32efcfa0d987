/*
 * Wires NoEntryCountDownDelegate's nine view fields to their views by resource ID and connects
 * three of those views to its click methods. bind finds each view with findRequiredView, which
 * fails with the given description if the ID is absent, then castView assigns it to the field's
 * type. The three clickable views get DebouncingOnClickListener wrappers that forward to
 * onClickNavigationOut, onClickNavigationIn and onHelpClick. unbind later clears every field.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class NoEntryCountDownDelegate$$ViewBinder<T extends NoEntryCountDownDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'");
    target.mTimeLoading = finder.castView(view, R.id.time_loading, "field 'mTimeLoading'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    view = finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    target.mTvParkItemNo = finder.castView(view, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    view = finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigationOut' and method 'onClickNavigationOut'");
    target.mTvNavigationOut = finder.castView(view, R.id.tv_navigation_out, "field 'mTvNavigationOut'");
    // This debounce comes on top of the Utils.isFastDoubleClick check inside the target method,
    // and both must let a click through for navigation to start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationOut();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_in, "field 'mTvNavigationIn' and method 'onClickNavigationIn'");
    target.mTvNavigationIn = finder.castView(view, R.id.tv_navigation_in, "field 'mTvNavigationIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationIn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pull_down, "field 'mTvPullDown'");
    target.mTvPullDown = finder.castView(view, R.id.tv_pull_down, "field 'mTvPullDown'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onHelpClick'");
    target.mTvHelp = finder.castView(view, R.id.tv_help, "field 'mTvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  /**
   * Only the field references are nulled. The listeners stay on the views and still hold the final
   * target captured in bind.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTimeLoading = null;
    target.mLlTimeView = null;
    target.mTvParkItemNo = null;
    target.mTvNavigationOut = null;
    target.mTvNavigationIn = null;
    target.mTvPullDown = null;
    target.mTvHint = null;
    target.mTvHelp = null;
  }
}
