/*
 * Binds PayParkingLockViewDelegate's four fields to their views by resource id for ButterKnife,
 * and nulls them again in unbind. findRequiredView throws when an id is missing from the layout.
 */
package com.tallavia.android.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.widget.AlphaTextView;

public class PayParkingLockViewDelegate$$ViewBinder<T extends PayParkingLockViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.tv_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.view_lock, "field 'view'");
    // The field is a plain View, so the found view is stored without a castView check.
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_parking_lock, "field 'textViewParkItemNo'");
    target.textViewParkItemNo = finder.castView(view, R.id.tv_parking_lock, "field 'textViewParkItemNo'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_data, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.headTitleView = null;
    target.view = null;
    target.textViewParkItemNo = null;
    target.recyclerView = null;
  }
}
