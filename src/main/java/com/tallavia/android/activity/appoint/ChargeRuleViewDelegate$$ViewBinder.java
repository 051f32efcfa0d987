/*
 * Looks up the title, the two rule lists and the two percent labels of a ChargeRuleViewDelegate in
 * source, casting each into its target field. unbind nulls the same five fields. No click
 * listeners are set, and bind must run before the delegate uses these fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ChargeRuleViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.ChargeRuleViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails on a missing id, and the description names the field in that error.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mLvDataOne = finder.castView((View) finder.findRequiredView(source, R.id.lv_data_one, "field 'mLvDataOne'"), R.id.lv_data_one, "field 'mLvDataOne'");
    target.mLvDataTwo = finder.castView((View) finder.findRequiredView(source, R.id.lv_data_two, "field 'mLvDataTwo'"), R.id.lv_data_two, "field 'mLvDataTwo'");
    target.mTvPercentNormal = finder.castView((View) finder.findRequiredView(source, R.id.tv_percentNormal, "field 'mTvPercentNormal'"), R.id.tv_percentNormal, "field 'mTvPercentNormal'");
    target.mTvPercentOver = finder.castView((View) finder.findRequiredView(source, R.id.tv_percentOver, "field 'mTvPercentOver'"), R.id.tv_percentOver, "field 'mTvPercentOver'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the view references held by the target.
    target.mTvTitle = null;
    target.mLvDataOne = null;
    target.mLvDataTwo = null;
    target.mTvPercentNormal = null;
    target.mTvPercentOver = null;
  }
}
