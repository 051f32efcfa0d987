/*
 * Binds the views of a CashSuccessViewDelegate into its fields and sends taps on the OK view to
 * its onClick. bind looks up each id in the source, casts the view to the field's type and stores
 * it. It attaches one debounced listener, on the OK view only. unbind clears the same five fields,
 * so the delegate must not use them after that.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CashSuccessViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.my.CashSuccessViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'mImgType'");
    target.mImgType = finder.castView(view, R.id.img_type, "field 'mImgType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The description names the field and the method, because this view is both bound and
    // clickable.
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // Calls onClick with no argument, because the target method takes no parameter.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mTvMoney = null;
    target.mImgType = null;
    target.mTvName = null;
    target.mOkBtn = null;
    target.mTvTitle = null;
  }
}
