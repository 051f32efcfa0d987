/*
 * Binds a ChoosePlateDelegate. It finds the recycler view and the add-plate layout in source and
 * casts them into the target fields. Debounced clicks on the add-plate layout go to
 * onClickAddPlate. unbind nulls both fields but leaves the listener on the view.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class ChoosePlateDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.ChoosePlateDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The add-plate layout is both a field and a click source, so one lookup serves the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.layout_add_plate, "field 'mLayoutAddPlate' and method 'onClickAddPlate'");
    target.mLayoutAddPlate = finder.castView(view, R.id.layout_add_plate, "field 'mLayoutAddPlate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPlate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mLayoutAddPlate = null;
  }
}
