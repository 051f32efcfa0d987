/*
 * Wires NoEntryCountDownFragment to its layout. Six view fields are found and cast, and three
 * clickable views forward clicks to onClickNavigationOut, onClickNavigationIn and onHelpClick on
 * the fragment. Every id is required, so a layout missing any of them makes bind fail. unbind
 * clears the six fields but leaves the listeners on the views.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class NoEntryCountDownFragment$$ViewBinder<T extends NoEntryCountDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    target.mTvParkItemNo = finder.castView(view, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    // This view serves both as a field and as a click source, so the listener is set on the uncast
    // view right after the field is stored.
    view = finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigation' and method 'onClickNavigationOut'");
    target.mTvNavigation = finder.castView(view, R.id.tv_navigation_out, "field 'mTvNavigation'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, and the fragment adds its own fast-double-click check on top.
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
    view = finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'");
    target.mTimeLoading = finder.castView(view, R.id.time_loading, "field 'mTimeLoading'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    // Help is bound only for its click, so there is no field to assign here or clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvParkItemNo = null;
    target.mTvHint = null;
    target.mTvNavigation = null;
    target.mTvNavigationIn = null;
    target.mTimeLoading = null;
    target.mLlTimeView = null;
  }
}
