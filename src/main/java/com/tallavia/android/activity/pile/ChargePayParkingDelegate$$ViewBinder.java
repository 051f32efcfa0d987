/*
 * Links the charge payment layout to ChargePayParkingDelegate. bind finds each required view by id
 * and casts it to the field's declared type through an explicit type argument. Only the close
 * image gets a click listener, which sends clicks to the delegate's onClick. The pay text gets no
 * listener here, because the delegate sets one at runtime once parking data arrives. unbind nulls
 * every field that bind set.
 */
package com.tallavia.android.activity.pile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.ListViewForScrollView;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

public class ChargePayParkingDelegate$$ViewBinder<T extends ChargePayParkingDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without any one of these ids makes findRequiredView fail, and the description
    // string names the missing field in that error.
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = finder.<AlphaImageView>castView(view, R.id.img_close, "field 'mImgClose'");
    // DebouncingOnClickListener ignores a click that follows another handled click too closely, so
    // a quick double tap on close is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.<TextView>castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_du, "field 'mTvDu'");
    target.mTvDu = finder.<TextView>castView(view, R.id.tv_du, "field 'mTvDu'");
    view = finder.findRequiredView(source, R.id.tv_plateno, "field 'mTvPlateno'");
    target.mTvPlateno = finder.<TextView>castView(view, R.id.tv_plateno, "field 'mTvPlateno'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    // Cast to the app's ListViewForScrollView, which the delegate uses to show the charge rule
    // rows.
    target.mLvData = finder.<ListViewForScrollView>castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.<AlphaTextView>castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.ll_park, "field 'mLlPark'");
    // The parking section's container. The delegate shows or hides it depending on the parking
    // query.
    target.mLlPark = finder.<LinearLayout>castView(view, R.id.ll_park, "field 'mLlPark'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Clears each bound field so the delegate keeps no references to views once unbound.
   */
  @Override public void unbind(T target) {
    target.mImgClose = null;
    target.mTvPrice = null;
    target.mTvNo = null;
    target.mTvName = null;
    target.mTvDu = null;
    target.mTvPlateno = null;
    target.mLvData = null;
    target.mTvPay = null;
    target.mLlPark = null;
    target.mTvTime = null;
  }
}
