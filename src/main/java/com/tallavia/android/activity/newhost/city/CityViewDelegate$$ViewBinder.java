/*
 * Wires CityViewDelegate's view fields to the layout. bind finds each of ten required views in
 * source, casts it to the field's type and assigns it. It also gives edit_search and
 * city_position_view debounced click listeners that forward to the delegate's onClick. unbind
 * clears the same ten fields, so the delegate must not use them after unbinding.
 */
package com.tallavia.android.activity.newhost.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.SearchEditText;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityViewDelegate$$ViewBinder<T extends CityViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchEditText' and method 'onClick'");
    target.searchEditText = finder.castView(view, R.id.edit_search, "field 'searchEditText'");
    // The listener goes on the found view itself and forwards the clicked view to target.onClick,
    // which runs its own fast double-click check on top of this debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lection_view, "field 'lectionView'");
    // lectionView is stored as a plain View, so it needs no cast.
    target.lectionView = view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPostion'");
    target.tvPostion = finder.castView(view, R.id.tv_position, "field 'tvPostion'");
    view = finder.findRequiredView(source, R.id.city_position_view, "field 'positionView' and method 'onClick'");
    target.positionView = finder.castView(view, R.id.city_position_view, "field 'positionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.city_flipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.city_flipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.iv_empty, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.tv_empty_desc, "field 'tvEmptyMag'");
    target.tvEmptyMag = finder.castView(view, R.id.tv_empty_desc, "field 'tvEmptyMag'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned. The click listeners stay attached to the views
    // themselves.
    target.searchEditText = null;
    target.lectionView = null;
    target.indexableLayout = null;
    target.tvPostion = null;
    target.positionView = null;
    target.imgRefresh = null;
    target.viewFlipper = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.tvEmptyMag = null;
  }
}
