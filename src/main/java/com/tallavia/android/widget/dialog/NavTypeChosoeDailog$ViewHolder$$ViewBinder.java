/*
 * Binds NavTypeChosoeDailog.ViewHolder's seven views, two radio groups, four radio buttons and the
 * OK text, from their layout ids. Each view is looked up as required and cast to its field's type,
 * so a missing id or wrong widget type stops binding. Field names do not match id names one for
 * one: rb_car_up fills mRbCarUp and tv_ok fills mTvOk. unbind resets all seven fields to null.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class NavTypeChosoeDailog$ViewHolder$$ViewBinder<T extends NavTypeChosoeDailog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Failure text names the field (mRbCarUp), not the id (rb_car_up), so search by field name
    // when one is reported.
    view = finder.findRequiredView(source, R.id.rb_car_up, "field 'mRbCarUp'");
    target.mRbCarUp = finder.castView(view, R.id.rb_car_up, "field 'mRbCarUp'");
    view = finder.findRequiredView(source, R.id.rb_car_down, "field 'mRbCarDown'");
    target.mRbCarDown = finder.castView(view, R.id.rb_car_down, "field 'mRbCarDown'");
    view = finder.findRequiredView(source, R.id.rg_one, "field 'mRgOne'");
    target.mRgOne = finder.castView(view, R.id.rg_one, "field 'mRgOne'");
    view = finder.findRequiredView(source, R.id.rb_day, "field 'mRbDay'");
    target.mRbDay = finder.castView(view, R.id.rb_day, "field 'mRbDay'");
    view = finder.findRequiredView(source, R.id.rb_night, "field 'mRbNight'");
    target.mRbNight = finder.castView(view, R.id.rb_night, "field 'mRbNight'");
    view = finder.findRequiredView(source, R.id.rg_two, "field 'mRgTwo'");
    target.mRgTwo = finder.castView(view, R.id.rg_two, "field 'mRgTwo'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
  }

  /**
   * Clears the same seven fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mRbCarUp = null;
    target.mRbCarDown = null;
    target.mRgOne = null;
    target.mRbDay = null;
    target.mRbNight = null;
    target.mRgTwo = null;
    target.mTvOk = null;
  }
}
