/*
 * Wires the wallet screen's views into a WalletViewDelegate. bind looks up each required view in
 * the given source by resource ID, casts it to the field's type and stores it, then sends clicks
 * on the three row layouts to the target's onClick. unbind clears the same seven fields so the
 * target stops holding views after teardown.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class WalletViewDelegate$$ViewBinder<T extends WalletViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own row's lookup and before the next lookup replaces the view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ll_blance, "field 'mLlBlance' and method 'onClick'");
    target.mLlBlance = finder.castView(view, R.id.ll_blance, "field 'mLlBlance'");
    // The debouncing listener filters rapid repeat clicks before onClick runs its own double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onClick'");
    target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'mTvJf'");
    target.mTvJf = finder.castView(view, R.id.tv_jf, "field 'mTvJf'");
    view = finder.findRequiredView(source, R.id.ll_jf, "field 'mLlJf' and method 'onClick'");
    target.mLlJf = finder.castView(view, R.id.ll_jf, "field 'mLlJf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvMoney = null;
    target.mLlBlance = null;
    target.mTvCoupon = null;
    target.mLlCoupon = null;
    target.mTvJf = null;
    target.mLlJf = null;
    target.mScrollview = null;
  }
}
