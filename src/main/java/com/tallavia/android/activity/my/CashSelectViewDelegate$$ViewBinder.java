/*
 * Binds the views of a CashSelectViewDelegate into its fields and routes taps on the two channel
 * rows and the commit view to its onClick. bind finds each view in the source by resource id,
 * casts it to the field's type and stores it. It also attaches click listeners to the three
 * clickable views. unbind sets the same eight fields back to null, so bind must run before the
 * delegate reads them.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CashSelectViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.my.CashSelectViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.img_zfb, "field 'mImgZfb'");
    target.mImgZfb = finder.castView(view, R.id.img_zfb, "field 'mImgZfb'");
    // The description names both the field and the method, because this view feeds a field and a
    // click handler.
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onClick'");
    target.mLlZfb = finder.castView(view, R.id.ll_zfb, "field 'mLlZfb'");
    // ButterKnife's debouncing listener drops clicks that come too close together, then hands the
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // All three listeners call the same onClick, which tells the views apart by their id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'mImgWechat'");
    target.mImgWechat = finder.castView(view, R.id.img_wechat, "field 'mImgWechat'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onClick'");
    target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = finder.castView(view, R.id.et_acount, "field 'mEtAcount'");
    view = finder.findRequiredView(source, R.id.et_r_acount, "field 'mEtRAcount'");
    target.mEtRAcount = finder.castView(view, R.id.et_r_acount, "field 'mEtRAcount'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mImgZfb = null;
    target.mLlZfb = null;
    target.mImgWechat = null;
    target.mLlWechat = null;
    target.mEtAcount = null;
    target.mEtRAcount = null;
    target.mTvCommit = null;
  }
}
