/*
 * Binds NoHavePayDelegate's three view fields by id and sends clicks on the close image to its
 * onClick. The close image is both stored in mImgClose and given a debouncing listener. unbind
 * nulls the three fields only.
 */
package com.tallavia.android.activity.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class NoHavePayDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.NoHavePayDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The description names both the field and the method, so a missing img_close reports both
    // uses.
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = finder.castView(view, R.id.img_close, "field 'mImgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parkitem_name, "field 'mTvParkitemName'");
    target.mTvParkitemName = finder.castView(view, R.id.tv_parkitem_name, "field 'mTvParkitemName'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mImgClose = null;
    target.mTvParkitemName = null;
  }
}
