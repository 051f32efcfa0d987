/*
 * Fills the four view fields of NavRoutePreferenceDialog.ViewHolder (root layout, close icon,
 * route radio group and confirm label) from the inflated route layout, and sets them back to null
 * on unbind.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class NavRoutePreferenceDialog$ViewHolder$$ViewBinder<T extends NavRoutePreferenceDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id, or binding fails and names the
    // field.
    view = finder.findRequiredView(source, R.id.llRouteRoot, "field 'llRouteRoot'");
    target.llRouteRoot = finder.castView(view, R.id.llRouteRoot, "field 'llRouteRoot'");
    view = finder.findRequiredView(source, R.id.routeClose, "field 'routeClose'");
    target.routeClose = finder.castView(view, R.id.routeClose, "field 'routeClose'");
    view = finder.findRequiredView(source, R.id.routeRg, "field 'routeRg'");
    target.routeRg = finder.castView(view, R.id.routeRg, "field 'routeRg'");
    view = finder.findRequiredView(source, R.id.routeConfirm, "field 'routeConfirm'");
    target.routeConfirm = finder.castView(view, R.id.routeConfirm, "field 'routeConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.llRouteRoot = null;
    target.routeClose = null;
    target.routeRg = null;
    target.routeConfirm = null;
  }
}
