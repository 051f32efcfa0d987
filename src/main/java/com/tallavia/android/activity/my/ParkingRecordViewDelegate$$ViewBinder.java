/*
 * Wires the parking record delegate to its layout. It stores the content container, routes clicks
 * on both tab labels to onMainClick, and gathers the two labels into tabChooseTexts. The list
 * order, appointment label then parking label, is what makes indexes 0 and 1 in setTabChoose match
 * these views.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class ParkingRecordViewDelegate$$ViewBinder<T extends ParkingRecordViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.layout_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "method 'onMainClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, before onMainClick
    // applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parking, "method 'onMainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    // Each label is looked up again for the list; these are the same views that received the click
    // listeners above.
    target.tabChooseTexts = ButterKnife.Finder.listOf(new AlphaTextView[]{
        finder.<AlphaTextView>findRequiredView(source, R.id.tv_appointment, "field 'tabChooseTexts'"),
        finder.<AlphaTextView>findRequiredView(source, R.id.tv_parking, "field 'tabChooseTexts'")});
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mContentLayout = null;
    target.tabChooseTexts = null;
  }
}
