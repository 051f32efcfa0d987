/*
 * Connects ChargePileViewDelegate to its layout through ButterKnife. bind looks up each view by
 * resource id, casts it to the matching field type and stores it on the delegate. It also attaches
 * debouncing click listeners that all forward to the delegate's single onClick, which then
 * branches on the view id. unbind must run after bind and clears the stored references, while the
 * listeners stay attached to the views.
 */
package com.tallavia.android.activity.pile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class ChargePileViewDelegate$$ViewBinder<T extends ChargePileViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in activity_charge_pile. castView reuses the same text when the
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.device_number, "field 'textViewNumber'");
    target.textViewNumber = finder.castView(view, R.id.device_number, "field 'textViewNumber'");
    view = finder.findRequiredView(source, R.id.device_text_view, "field 'mDeviceTextView'");
    target.mDeviceTextView = finder.castView(view, R.id.device_text_view, "field 'mDeviceTextView'");
    view = finder.findRequiredView(source, R.id.plate_text_view, "field 'mPlateTextView'");
    target.mPlateTextView = finder.castView(view, R.id.plate_text_view, "field 'mPlateTextView'");
    view = finder.findRequiredView(source, R.id.tv_cost_rule, "field 'tvCostRule'");
    target.tvCostRule = finder.castView(view, R.id.tv_cost_rule, "field 'tvCostRule'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    // One lookup of btn_start serves both the field and the click listener; tv_refresh and
    // ll_add_balance below get only listeners and no field.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
    // Each of the three listeners calls the same target.onClick, so a new clickable id also needs
    // a case in the delegate's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only references are dropped here, so a delegate callback that arrives after unbind finds
    // these fields null.
    target.mLayoutTitle = null;
    target.textViewNumber = null;
    target.mDeviceTextView = null;
    target.mPlateTextView = null;
    target.tvCostRule = null;
    target.mLvData = null;
    target.mScrollview = null;
    target.mBtnStart = null;
    target.mTvPrice = null;
  }
}
