/*
 * Binds AddAccountDelegate's list and tip views from the given source by id; each is required, so
 * a missing view fails the bind. Unbind clears both fields again.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class AddAccountDelegate$$ViewBinder<T extends AddAccountDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
  }

  /**
   * Nulling the fields drops the target's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mLvData = null;
    target.mTvTip = null;
  }
}
