/*
 * Looks up each view that NavTypeChooseDialog.ViewHolder declares by its resource id inside a
 * source view, casts it to the field's type and stores it in that field. bind fills all fifteen
 * fields in declaration order, and unbind clears the same fifteen back to null. The quoted "field
 * '...'" text is handed to the Finder so that a failed lookup or cast names the field involved.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class NavTypeChooseDialog$ViewHolder$$ViewBinder<T extends NavTypeChooseDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not return null for an id absent from source; it fails at that point, so
   * any later field stays unassigned. The layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only lives between a findRequiredView call
    // and the castView that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.navChooseRoot, "field 'navChooseRoot'");
    // castView converts the found View to the field's declared type, here LinearLayout. If the
    // layout declares a different widget type under this id, binding fails here rather than later
    // in the dialog.
    target.navChooseRoot = finder.castView(view, R.id.navChooseRoot, "field 'navChooseRoot'");
    view = finder.findRequiredView(source, R.id.navChooseKm, "field 'navChooseKm'");
    target.navChooseKm = finder.castView(view, R.id.navChooseKm, "field 'navChooseKm'");
    view = finder.findRequiredView(source, R.id.navChooseTime, "field 'navChooseTime'");
    target.navChooseTime = finder.castView(view, R.id.navChooseTime, "field 'navChooseTime'");
    view = finder.findRequiredView(source, R.id.navChooseToggle, "field 'navChooseToggle'");
    target.navChooseToggle = finder.castView(view, R.id.navChooseToggle, "field 'navChooseToggle'");
    view = finder.findRequiredView(source, R.id.navChooseRoad, "field 'navChooseRoad'");
    target.navChooseRoad = finder.castView(view, R.id.navChooseRoad, "field 'navChooseRoad'");
    view = finder.findRequiredView(source, R.id.navChooseCarDirection, "field 'navChooseCarDirection'");
    target.navChooseCarDirection = finder.castView(view, R.id.navChooseCarDirection, "field 'navChooseCarDirection'");
    view = finder.findRequiredView(source, R.id.navChooseScreen, "field 'navChooseScreen'");
    target.navChooseScreen = finder.castView(view, R.id.navChooseScreen, "field 'navChooseScreen'");
    view = finder.findRequiredView(source, R.id.navChooseRgVoice, "field 'navChooseRgVoice'");
    target.navChooseRgVoice = finder.castView(view, R.id.navChooseRgVoice, "field 'navChooseRgVoice'");
    view = finder.findRequiredView(source, R.id.navChooseRbSystem, "field 'navChooseRbSystem'");
    target.navChooseRbSystem = finder.castView(view, R.id.navChooseRbSystem, "field 'navChooseRbSystem'");
    view = finder.findRequiredView(source, R.id.navChooseRbConcise, "field 'navChooseRbConcise'");
    target.navChooseRbConcise = finder.castView(view, R.id.navChooseRbConcise, "field 'navChooseRbConcise'");
    view = finder.findRequiredView(source, R.id.navChooseRbMute, "field 'navChooseRbMute'");
    target.navChooseRbMute = finder.castView(view, R.id.navChooseRbMute, "field 'navChooseRbMute'");
    view = finder.findRequiredView(source, R.id.navChooseRgBgMode, "field 'navChooseRgBgMode'");
    target.navChooseRgBgMode = finder.castView(view, R.id.navChooseRgBgMode, "field 'navChooseRgBgMode'");
    view = finder.findRequiredView(source, R.id.navChooseRbBgAuto, "field 'navChooseRbBgAuto'");
    target.navChooseRbBgAuto = finder.castView(view, R.id.navChooseRbBgAuto, "field 'navChooseRbBgAuto'");
    view = finder.findRequiredView(source, R.id.navChooseRbBgDay, "field 'navChooseRbBgDay'");
    target.navChooseRbBgDay = finder.castView(view, R.id.navChooseRbBgDay, "field 'navChooseRbBgDay'");
    view = finder.findRequiredView(source, R.id.navChooseRbBgNight, "field 'navChooseRbBgNight'");
    target.navChooseRbBgNight = finder.castView(view, R.id.navChooseRbBgNight, "field 'navChooseRbBgNight'");
  }

  /**
   * Drops every view reference the holder got from bind. Code that reads these fields after
   * unbind, such as NavTypeChooseDialog's listeners or setInfo, would find null.
   */
  @Override public void unbind(T target) {
    target.navChooseRoot = null;
    target.navChooseKm = null;
    target.navChooseTime = null;
    target.navChooseToggle = null;
    target.navChooseRoad = null;
    target.navChooseCarDirection = null;
    target.navChooseScreen = null;
    target.navChooseRgVoice = null;
    target.navChooseRbSystem = null;
    target.navChooseRbConcise = null;
    target.navChooseRbMute = null;
    target.navChooseRgBgMode = null;
    target.navChooseRbBgAuto = null;
    target.navChooseRbBgDay = null;
    target.navChooseRbBgNight = null;
  }
}
