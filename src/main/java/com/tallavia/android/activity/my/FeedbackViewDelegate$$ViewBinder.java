/*
 * Connects FeedbackViewDelegate's @Bind fields and @OnClick handler to views found in source, and
 * clears those fields again in unbind.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class FeedbackViewDelegate$$ViewBinder<T extends FeedbackViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing, so the inflated
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.layout_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.layout_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "method 'onMainClick'");
    // Each tab's click reaches onMainClick through ButterKnife's debouncing listener, which drops
    // further clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parking, "method 'onMainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainClick(clicked);
      }
    });
    // The order of this list fixes the tab indices that setTabChoose compares against:
    // tv_appointment is 0 and tv_parking is 1.
    target.tabChooseTexts = ButterKnife.Finder.listOf(
        finder.<AlphaTextView>findRequiredView(source, R.id.tv_appointment, "field 'tabChooseTexts'"),
        finder.<AlphaTextView>findRequiredView(source, R.id.tv_parking, "field 'tabChooseTexts'"));
  }

  @Override
  public void unbind(T target) {
    target.mContentLayout = null;
    target.headTitleView = null;
    target.tabChooseTexts = null;
  }
}
