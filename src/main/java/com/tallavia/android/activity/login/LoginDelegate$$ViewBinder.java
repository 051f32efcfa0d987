/*
 * Connects the login screen's views to LoginDelegate. bind looks up seven views by resource ID and
 * casts each into the matching delegate field. It also puts a debounced click listener on the
 * close image that calls Onck. unbind clears the seven fields.
 */
package com.tallavia.android.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class LoginDelegate$$ViewBinder<T extends LoginDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description when the ID is absent from
    // source, so a layout missing any of these views stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.username, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.username, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.edt_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_input_title, "field 'inputTitle'");
    target.inputTitle = finder.castView(view, R.id.tv_input_title, "field 'inputTitle'");
    view = finder.findRequiredView(source, R.id.immediatelyLogin, "field 'immediatelyLogin'");
    target.immediatelyLogin = finder.castView(view, R.id.immediatelyLogin, "field 'immediatelyLogin'");
    view = finder.findRequiredView(source, R.id.tv_css, "field 'cssTextView'");
    target.cssTextView = finder.castView(view, R.id.tv_css, "field 'cssTextView'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.img_choose, "method 'Onck'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap calls Onck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onck(p0);
      }
    });
  }

  /**
   * Only the bound fields are nulled here; the click listener set on img_choose stays attached to
   * its view.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.inputTitle = null;
    target.immediatelyLogin = null;
    target.cssTextView = null;
    target.cbCheck = null;
  }
}
