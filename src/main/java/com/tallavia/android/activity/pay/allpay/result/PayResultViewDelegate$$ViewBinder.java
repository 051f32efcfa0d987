/*
 * ButterKnife binder for PayResultViewDelegate: bind looks up the tv_title view in the source and
 * casts it into mTvTitle, and unbind clears that field so the delegate stops holding the view.
 */
package com.tallavia.android.activity.pay.allpay.result;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;

public class PayResultViewDelegate$$ViewBinder<T extends PayResultViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
  }
}
