/*
 * Binds the confirm-appointment delegate's views by resource id and sends five of their clicks to
 * its handler methods. bind looks up each required view in the source, casts it to the field's
 * type and stores it on the target. For views that also have a handler, bind attaches a
 * DebouncingOnClickListener that calls the matching method. unbind sets every field that bind
 * assigned back to null, so bind must run before the delegate reads any of these fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

// Generated code from Butter Knife. Do not modify!
public class ConfirmAppointDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.ConfirmAppointDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails straight away, with the given description in its message, when the
   * layout lacks an id. A layout missing any of these views therefore fails here rather than later
   * as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.view_parking_space, "field 'viewParking'");
    // viewParking is a plain View, so it is stored without castView.
    target.viewParking = view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The description names both the field and the click method, so a failure message points at
    // both bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.tv_costrule, "field 'mTvCostrule' and method 'onClickCostRule'");
    target.mTvCostrule = finder.castView(view, R.id.tv_costrule, "field 'mTvCostrule'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched. The delegate's handlers also run their own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCostRule();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parkname, "field 'mTvParkname'");
    target.mTvParkname = finder.castView(view, R.id.tv_parkname, "field 'mTvParkname'");
    view = finder.findRequiredView(source, R.id.plate_layout, "field 'mPlateLayout'");
    target.mPlateLayout = finder.castView(view, R.id.plate_layout, "field 'mPlateLayout'");
    view = finder.findRequiredView(source, R.id.tv_carport_number, "field 'mTvCarportNumber' and method 'onClickOtherCarport'");
    target.mTvCarportNumber = finder.castView(view, R.id.tv_carport_number, "field 'mTvCarportNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickOtherCarport();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1' and method 'onClickTime'");
    target.mTvTime1 = finder.castView(view, R.id.tv_time1, "field 'mTvTime1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onClickPlay'");
    target.mTvPlay = finder.castView(view, R.id.tv_play, "field 'mTvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.expandLayout_rules, "field 'expandLayoutRules'");
    target.expandLayoutRules = finder.castView(view, R.id.expandLayout_rules, "field 'expandLayoutRules'");
    view = finder.findRequiredView(source, R.id.tv_manger, "field 'mTvManger' and method 'onClickManger'");
    target.mTvManger = finder.castView(view, R.id.tv_manger, "field 'mTvManger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickManger();
      }
    });
  }

  /**
   * Only the target's references are cleared here; the click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.viewParking = null;
    target.mTvMoney = null;
    target.mTvCostrule = null;
    target.mTvParkname = null;
    target.mPlateLayout = null;
    target.mTvCarportNumber = null;
    target.mTvTime1 = null;
    target.mTvPlay = null;
    target.mLvData = null;
    target.expandLayoutRules = null;
    target.mTvManger = null;
  }
}
