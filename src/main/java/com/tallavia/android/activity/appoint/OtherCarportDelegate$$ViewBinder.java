/*
 * Finds the default-carport row and its check box inside the source view by id, casts them and
 * stores them on the delegate, and unbind clears both fields. Both lookups are required, so a
 * layout missing either id fails when bind runs.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class OtherCarportDelegate$$ViewBinder<T extends OtherCarportDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_default_carport, "field 'mLayoutDefaultCarport'");
    target.mLayoutDefaultCarport = (LinearLayout) finder.castView(view, R.id.layout_default_carport, "field 'mLayoutDefaultCarport'");
    view = finder.findRequiredView(source, R.id.cb_default_carport, "field 'mCbDefaultCarport'");
    target.mCbDefaultCarport = (CheckBox) finder.castView(view, R.id.cb_default_carport, "field 'mCbDefaultCarport'");
  }

  @Override public void unbind(T target) {
    target.mLayoutDefaultCarport = null;
    target.mCbDefaultCarport = null;
  }
}
