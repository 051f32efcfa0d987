/*
 * Binds and clears the two view fields of a ChooseCouponDelegate: bind finds each required view by
 * its resource id in the source and casts it into the field, and unbind sets both fields back to
 * null.
 */
package com.tallavia.android.activity.pay.allpay;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ChooseCouponDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.allpay.ChooseCouponDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mLlNoChoose = finder.castView(finder.findRequiredView(source, R.id.ll_no_choose, "field 'mLlNoChoose'"), R.id.ll_no_choose, "field 'mLlNoChoose'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlNoChoose = null;
  }
}
