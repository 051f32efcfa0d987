/*
 * Binds CostRuleDelegate's rule list and title by resource id, and unbind clears both references
 * again. bind must run before the delegate uses either field, and a missing id fails at bind time
 * through findRequiredView.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

// Generated code from Butter Knife. Do not modify!
public class CostRuleDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.CostRuleDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.tv_reules_title, "field 'mTvReulesTitle'");
    target.mTvReulesTitle = finder.castView(view, R.id.tv_reules_title, "field 'mTvReulesTitle'");
  }

  @Override public void unbind(T target) {
    target.mLvData = null;
    target.mTvReulesTitle = null;
  }
}
