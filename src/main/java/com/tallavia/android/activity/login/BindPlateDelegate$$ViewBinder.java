/*
 * Binds the plate screen's views into a BindPlateDelegate. Each required view is found by id in
 * the source and cast into the matching field, and no click listeners are attached. The
 * description passed with each lookup names the field in the exception ButterKnife raises when the
 * view is missing or of the wrong type. unbind nulls every field that bind set.
 */
package com.tallavia.android.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class BindPlateDelegate$$ViewBinder<T extends com.tallavia.android.activity.login.BindPlateDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.tv_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.view_input, "field 'layout'");
    target.layout = finder.castView(view, R.id.view_input, "field 'layout'");
    view = finder.findRequiredView(source, R.id.plate_view, "field 'inputNewView'");
    target.inputNewView = finder.castView(view, R.id.plate_view, "field 'inputNewView'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    // The colour radio group and its four buttons are bound separately. This lets the delegate
    // listen on the group and also check single buttons directly.
    view = finder.findRequiredView(source, R.id.bindPlateColorRoot, "field 'mBindPlateColorRoot'");
    target.mBindPlateColorRoot = finder.castView(view, R.id.bindPlateColorRoot, "field 'mBindPlateColorRoot'");
    view = finder.findRequiredView(source, R.id.bindPlateBlue, "field 'mBindPlateBlue'");
    target.mBindPlateBlue = finder.castView(view, R.id.bindPlateBlue, "field 'mBindPlateBlue'");
    view = finder.findRequiredView(source, R.id.bindPlateYellow, "field 'mBindPlateYellow'");
    target.mBindPlateYellow = finder.castView(view, R.id.bindPlateYellow, "field 'mBindPlateYellow'");
    view = finder.findRequiredView(source, R.id.bindPlateGreen, "field 'mBindPlateGreen'");
    target.mBindPlateGreen = finder.castView(view, R.id.bindPlateGreen, "field 'mBindPlateGreen'");
    view = finder.findRequiredView(source, R.id.bindPlateBlack, "field 'mBindPlateBlack'");
    target.mBindPlateBlack = finder.castView(view, R.id.bindPlateBlack, "field 'mBindPlateBlack'");
    view = finder.findRequiredView(source, R.id.bindPlateNoContent, "field 'mBindPlateNoContent'");
    target.mBindPlateNoContent = finder.castView(view, R.id.bindPlateNoContent, "field 'mBindPlateNoContent'");
    // The alert text is bound even though only its visibility is changed, by mode.
    view = finder.findRequiredView(source, R.id.import_add_plate_alert, "field 'mImportAddPlateAlert'");
    target.mImportAddPlateAlert = finder.castView(view, R.id.import_add_plate_alert, "field 'mImportAddPlateAlert'");
  }

  @Override
  public void unbind(T target) {
    // After this the delegate must not touch these fields until bind runs again.
    target.headTitleView = null;
    target.layout = null;
    target.inputNewView = null;
    target.mOkBtn = null;
    target.mBindPlateColorRoot = null;
    target.mBindPlateBlue = null;
    target.mBindPlateYellow = null;
    target.mBindPlateGreen = null;
    target.mBindPlateBlack = null;
    target.mBindPlateNoContent = null;
    target.mImportAddPlateAlert = null;
  }
}
