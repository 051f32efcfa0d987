/*
 * ButterKnife view binder for InvitationCouponDetailDelegate. bind finds ten views in source by ID
 * and assigns each to the delegate's matching field. They cover the header, amount, type, name and
 * secondary texts, the status icon, state row, usable-time, validity and park lines. unbind nulls
 * those same ten fields so the delegate drops its view references.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class InvitationCouponDetailDelegate$$ViewBinder<T extends com.tallavia.android.activity.my.InvitationCouponDetailDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup fails with the quoted field description if the layout lacks the ID. castView
    // converts the view to the field's declared type, so HeadTitleView, TextView, ImageView and
    // LinearLayout fields each receive a matching view.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field \'mTvTitle\'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field \'mTvMoney\'");
    target.mTvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field \'mTvType\'");
    target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field \'mTvName\'");
    target.mTvCen = finder.castView((View) finder.findRequiredView(source, R.id.tv_cen, "field 'mTvCen'"), R.id.tv_cen, "field \'mTvCen\'");
    target.mImgType = finder.castView((View) finder.findRequiredView(source, R.id.img_type, "field 'mImgType'"), R.id.img_type, "field \'mImgType\'");
    target.mTvUseTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_time, "field 'mTvUseTime'"), R.id.tv_use_time, "field \'mTvUseTime\'");
    target.mLlState = finder.castView((View) finder.findRequiredView(source, R.id.ll_state, "field 'mLlState'"), R.id.ll_state, "field \'mLlState\'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field \'mTvTime\'");
    target.mTvParkName = finder.castView((View) finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'"), R.id.tv_park_name, "field \'mTvParkName\'");
  }

  @Override
  public void unbind(T target) {

    // After this runs, the delegate's view fields are null and stay unusable until bind runs
    // again.
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mTvCen = null;
    target.mImgType = null;
    target.mTvUseTime = null;
    target.mLlState = null;
    target.mTvTime = null;
    target.mTvParkName = null;
  }
}
