/*
 * Binds the single header view of ChargeRecordViewDelagate by id and clears it in unbind; bind
 * must run before initWidget sets the header title.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;

public class ChargeRecordViewDelagate$$ViewBinder<T extends ChargeRecordViewDelagate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T delagate, Object source) {
    delagate.mTvTitle = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T delagate) {
    delagate.mTvTitle = null;
  }
}
