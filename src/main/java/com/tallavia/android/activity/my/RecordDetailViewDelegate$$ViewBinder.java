/*
 * Connects the record detail delegate to its layout. bind looks up each view by id in the source
 * and casts it to the type of the matching field on the target. It then reads two colours from the
 * resources of the finder's context. unbind sets the view fields back to null. bind must run
 * before the delegate touches any of these fields.
 */
package com.tallavia.android.activity.my;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class RecordDetailViewDelegate$$ViewBinder<T extends RecordDetailViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that ButterKnife raises when a required
    // view with this id is absent, so a layout missing any of these ids fails here at bind time
    // instead of later with a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.layout_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'");
    target.mTvParkName = finder.castView(view, R.id.tv_park_name, "field 'mTvParkName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.record_detail_plate, "field 'mTvPlateNo'");
    target.mTvPlateNo = finder.castView(view, R.id.record_detail_plate, "field 'mTvPlateNo'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'");
    target.mTvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'mTvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_have_time, "field 'mTvHaveTime'");
    target.mTvHaveTime = finder.castView(view, R.id.tv_have_time, "field 'mTvHaveTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_pay_price, "field 'mTvPrice'");
    // mLayoutImg is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_photo, "field 'mLayoutImg'");
    target.mLayoutImg = view;
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto'");
    target.mTvPhoto = finder.castView(view, R.id.tv_photo, "field 'mTvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_play_money, "field 'mTvPlayMoney'");
    target.mTvPlayMoney = finder.castView(view, R.id.tv_play_money, "field 'mTvPlayMoney'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.view_timeline, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.view_timeline, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pager_number, "field 'tvPagerNumber'");
    target.tvPagerNumber = finder.castView(view, R.id.pager_number, "field 'tvPagerNumber'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'butPay'");
    target.butPay = finder.castView(view, R.id.btn_pay, "field 'butPay'");
    // The colours come from the context of the source, not from a view. They are stored as
    // resolved int values on the target.
    Resources res = finder.getContext(source).getResources();
    target.color919397 = res.getColor(R.color.color_919397);
    target.colorFF8421 = res.getColor(R.color.color_ff8421);
  }

  /**
   * Only view references are released here. The two colour fields are primitive ints, so they keep
   * their values after unbind.
   */
  @Override public void unbind(T target) {
    target.headTitleView = null;
    target.mTvParkName = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvPlateNo = null;
    target.mTvCarNumber = null;
    target.mTvHaveTime = null;
    target.mTvPrice = null;
    target.mLayoutImg = null;
    target.mTvPhoto = null;
    target.mTvPlayMoney = null;
    target.mBottomLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.tvPagerNumber = null;
    target.butPay = null;
  }
}
