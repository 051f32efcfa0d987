/*
 * Copies the four views the delegate needs out of the inflated layout into its fields, and clears
 * them again on unbind. The delegate's code reads these fields, so bind has to run first.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ParkRecordExpensesDelegate$$ViewBinder<T extends ParkRecordExpensesDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is followed by castView, which converts the found View to the field's
    // declared type, such as ChagreRulesNewView here.
    view = finder.findRequiredView(source, R.id.chagreView, "field 'mChagreView'");
    target.mChagreView = finder.castView(view, R.id.chagreView, "field 'mChagreView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_appoint_rules, "field 'mLayoutAppointRules'");
    target.mLayoutAppointRules = finder.castView(view, R.id.layout_appoint_rules, "field 'mLayoutAppointRules'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references; this binder attaches no listeners, so there is
    // nothing else to undo.
    target.mChagreView = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mLayoutAppointRules = null;
  }
}
