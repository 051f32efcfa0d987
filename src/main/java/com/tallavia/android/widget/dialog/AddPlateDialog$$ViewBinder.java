/*
 * Copies the dialog's three buttons out of an inflated view into the target's fields on bind, and
 * clears the same fields on unbind.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

// Generated code from Butter Knife. Do not modify!
public class AddPlateDialog$$ViewBinder<T extends AddPlateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the field string names the target field in
    // that failure. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.but_add_photo_close, "field 'butClose'");
    target.butClose = finder.castView(view, R.id.but_add_photo_close, "field 'butClose'");
    view = finder.findRequiredView(source, R.id.but_add_photo_left, "field 'butLeft'");
    target.butLeft = finder.castView(view, R.id.but_add_photo_left, "field 'butLeft'");
    view = finder.findRequiredView(source, R.id.but_add_photo_right, "field 'butRight'");
    target.butRight = finder.castView(view, R.id.but_add_photo_right, "field 'butRight'");
  }

  /**
   * Nulling the fields drops the target's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.butClose = null;
    target.butLeft = null;
    target.butRight = null;
  }
}
