/*
 * Fills the view, color and drawable fields of a HostParkingInFgt from a layout source, for
 * ButterKnife. bind() looks up each view by id in the source, casts it to the field's type and
 * assigns it to the target. It then reads three colors and five drawables from the source's
 * resources. unbind() drops only the view references, so bind must run before the fragment touches
 * any of these fields.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

/**
 * The fields are written directly on target, so they must stay non-private in HostParkingInFgt,
 * and the type bound lets one binder serve subclasses too.
 */
public class HostParkingInFgt$$ViewBinder<T extends HostParkingInFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error, so a layout without one of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.view_item, "field 'viewLayout'");
    // castView converts to the field's declared type, so a layout view of a different class fails
    // here rather than later in the fragment.
    target.viewLayout = finder.castView(view, R.id.view_item, "field 'viewLayout'");
    view = finder.findRequiredView(source, R.id.tv_fragment_locate_car, "field 'viewLocateCar'");
    target.viewLocateCar = finder.castView(view, R.id.tv_fragment_locate_car, "field 'viewLocateCar'");
    view = finder.findRequiredView(source, R.id.tv_fragment_plateNo, "field 'tvPlateNo'");
    target.tvPlateNo = finder.castView(view, R.id.tv_fragment_plateNo, "field 'tvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_fragment_type, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_fragment_type, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_fragment_name, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tv_fragment_name, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    view = finder.findRequiredView(source, R.id.tv_fragment_time_name, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_fragment_time_name, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.but_fragment_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.but_fragment_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.btn_price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.btn_price, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.layout_price, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.img_car_bg, "field 'bgCarImg'");
    target.bgCarImg = finder.castView(view, R.id.img_car_bg, "field 'bgCarImg'");
    view = finder.findRequiredView(source, R.id.icon_fragment_indicator, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon_fragment_indicator, "field 'iconImage'");
    // Colors and drawables come from the source's own context, so they follow that context's theme
    // and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_ff8421 = res.getColor(R.color.color_ff8421);
    target.color_919397 = res.getColor(R.color.color_919397);
    target.color_3676FF = res.getColor(R.color.color_3676FF);
    target.iconTiming = res.getDrawable(R.mipmap.icon_home_indicator_timing);
    target.indicatorTime = res.getDrawable(R.mipmap.icon_home_indicator_departure_time);
    target.indicatorCar = res.getDrawable(R.mipmap.icon_home_indicator_car);
    target.shape_1aff8421R2 = res.getDrawable(R.drawable.shape_1aff8421_r2);
    target.shape_1a3676ffR2 = res.getDrawable(R.drawable.shape_1a3676ff_r2);
  }

  /**
   * Only the twelve view fields are cleared; the color ints and drawables keep their values after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.viewLayout = null;
    target.viewLocateCar = null;
    target.tvPlateNo = null;
    target.tvTypeName = null;
    target.tvParkName = null;
    target.mLlTimeView = null;
    target.mtvTime = null;
    target.mTvPay = null;
    target.mPriceTextView = null;
    target.mPriceLayout = null;
    target.bgCarImg = null;
    target.iconImage = null;
  }
}
