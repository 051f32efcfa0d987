/*
 * Fills the plate manager delegate's scroll view, list and add-plate button fields from the
 * layout, and nulls them on unbind.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class PlateManagerViewDelegate$$ViewBinder<T extends PlateManagerViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mOverScrollView'");
    target.mOverScrollView = finder.castView(view, R.id.scrollview, "field 'mOverScrollView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.add_plate, "field 'addPlate'");
    // addPlate is declared as a plain View, so it is stored without castView.
    target.addPlate = view;
  }

  @Override
  public void unbind(T target) {
    target.mOverScrollView = null;
    target.recyclerView = null;
    target.addPlate = null;
  }
}
