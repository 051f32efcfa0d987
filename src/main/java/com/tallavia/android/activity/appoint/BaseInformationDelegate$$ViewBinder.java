/*
 * Wires a BaseInformationDelegate to its layout. bind looks up each required view in source and
 * casts it into the matching target field. It also routes clicks on the park, play and phone views
 * through debouncing listeners into the single target.onClick, which tells them apart by view id.
 * unbind only nulls the view fields, so the listeners stay on the views. bind must run before the
 * target uses any of these fields.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class BaseInformationDelegate$$ViewBinder<T extends com.tallavia.android.activity.appoint.BaseInformationDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The park view is both a field and a click source, so the found view is kept in view and used
    // for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_park, "field 'mTvPark' and method 'onClick'");
    target.mTvPark = finder.castView(view, R.id.tv_park, "field 'mTvPark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView fails on a missing id, and the description string names the field in that
    // error.
    target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.rgRight, "field 'radioGroup'"), R.id.rgRight, "field 'radioGroup'");
    target.radioButton = finder.castView((View) finder.findRequiredView(source, R.id.three, "field 'radioButton'"), R.id.three, "field 'radioButton'");
    target.mEtName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mEtCarportInfo = finder.castView((View) finder.findRequiredView(source, R.id.et_carport_info, "field 'mEtCarportInfo'"), R.id.et_carport_info, "field 'mEtCarportInfo'");
    target.mEtPayCode = finder.castView((View) finder.findRequiredView(source, R.id.et_pay_code, "field 'mEtPayCode'"), R.id.et_pay_code, "field 'mEtPayCode'");
    // tv_play and tv_phone only get listeners, and no field holds them.
    view = finder.findRequiredView(source, R.id.tv_play, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from holding the views after unbind.
    target.mTvPark = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.mEtName = null;
    target.mEtCarportInfo = null;
    target.mEtPayCode = null;
  }
}
