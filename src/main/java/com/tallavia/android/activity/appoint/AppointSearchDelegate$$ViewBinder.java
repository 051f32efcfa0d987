/*
 * Connects the search delegate to its layout. bind looks up each required view in the source by
 * resource id and casts it into the matching field of the target. Four clickable views get a
 * debouncing listener that forwards to the target's single onClick(View). unbind clears the six
 * stored view fields, so the delegate must not touch them after unbinding.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointSearchDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.AppointSearchDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edittext, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
    // tv_clear is both a stored field and a click target, so the one looked-up view is cast into
    // mTvClear and then given a listener. Its description names both uses, so an error about a
    // missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'mLlHistory'");
    target.mLlHistory = finder.castView(view, R.id.ll_history, "field 'mLlHistory'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_history, "field 'mTvNoHistory'");
    target.mTvNoHistory = finder.castView(view, R.id.tv_no_history, "field 'mTvNoHistory'");
    // The back, search and cancel views are only click targets, so they are looked up but never
    // stored; the target's onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_head_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the six stored fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.searchEditText = null;
    target.mRvData = null;
    target.mTvClear = null;
    target.mLlHistory = null;
    target.mRefreshLayout = null;
    target.mTvNoHistory = null;
  }
}
