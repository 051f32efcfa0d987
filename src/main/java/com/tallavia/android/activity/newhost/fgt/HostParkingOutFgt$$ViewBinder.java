/*
 * Connects a HostParkingOutFgt instance to its inflated layout. bind looks up eight required views
 * by resource id and casts each one into the matching target field. It then reads two colors and
 * three drawables from the source context's resources into the target. unbind clears only the
 * eight view fields, so the layout must be bound before the fragment uses any of them.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

public class HostParkingOutFgt$$ViewBinder<T extends HostParkingOutFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so each of these views must exist in the layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.view_item, "field 'viewLayout'");
    target.viewLayout = finder.castView(view, R.id.view_item, "field 'viewLayout'");
    view = finder.findRequiredView(source, R.id.tv_fragment_locate_car, "field 'viewLocateCar'");
    target.viewLocateCar = finder.castView(view, R.id.tv_fragment_locate_car, "field 'viewLocateCar'");
    view = finder.findRequiredView(source, R.id.tv_fragment_plateNo, "field 'tvPlateNo'");
    target.tvPlateNo = finder.castView(view, R.id.tv_fragment_plateNo, "field 'tvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_fragment_name, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tv_fragment_name, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    view = finder.findRequiredView(source, R.id.tv_fragment_time_name, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_fragment_time_name, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.but_fragment_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.but_fragment_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.icon_fragment_indicator, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon_fragment_indicator, "field 'iconImage'");
    // Colors and drawables are resolved through the context of source, so they follow that
    // context's configuration; getColor and getDrawable here are the Resources overloads without a
    // theme argument.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_ff8421 = res.getColor(R.color.color_ff8421);
    target.color_919397 = res.getColor(R.color.color_919397);
    target.iconTiming = res.getDrawable(R.mipmap.icon_home_indicator_timing);
    target.indicatorTime = res.getDrawable(R.mipmap.icon_home_indicator_departure_time);
    target.indicatorCar = res.getDrawable(R.mipmap.icon_home_indicator_car);
  }

  /**
   * Only the view references are released; the int colors and drawables stay set on the target
   * until a later bind overwrites them.
   */
  @Override public void unbind(T target) {
    target.viewLayout = null;
    target.viewLocateCar = null;
    target.tvPlateNo = null;
    target.tvParkName = null;
    target.mLlTimeView = null;
    target.mtvTime = null;
    target.mTvPay = null;
    target.iconImage = null;
  }
}
