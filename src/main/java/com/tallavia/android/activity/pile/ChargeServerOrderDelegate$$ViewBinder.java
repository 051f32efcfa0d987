/*
 * Connects ChargeServerOrderDelegate to its layout. bind looks up each view by id, stores the ones
 * the delegate keeps as fields, and routes clicks on tv_pay, tv_details and img_close through
 * debouncing listeners to the delegate's onClick, which branches on the view id. unbind clears the
 * stored references and leaves the listeners on the views.
 */
package com.tallavia.android.activity.pile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class ChargeServerOrderDelegate$$ViewBinder<T extends ChargeServerOrderDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // tv_pay is kept as a field because the delegate disables it when opening the stop dialog.
    // tv_details and img_close need only listeners.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id makes findRequiredView fail with the quoted description, so each of these ids
    // must exist in activity_charge_server_order.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.tv_du, "field 'mTvDu'");
    target.mTvDu = finder.castView(view, R.id.tv_du, "field 'mTvDu'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    view = finder.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this, mTvDu is null, which is the condition the delegate's updateUI checks before
   * touching any view.
   */
  @Override public void unbind(T target) {
    target.mTvPrice = null;
    target.mTvPay = null;
    target.mScrollview = null;
    target.mTvDu = null;
    target.mTvUnit = null;
    target.mLlTimeView = null;
  }
}
