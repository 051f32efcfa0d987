/*
 * Binds the seven CarportOutTimeFragment view fields from an inflated layout through ButterKnife,
 * and clears them again. bind looks up each id with findRequiredView, which fails if the layout
 * lacks it, and casts the view to the field's declared type. unbind sets the same seven fields
 * back to null.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class CarportOutTimeFragment$$ViewBinder<T extends CarportOutTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair of lines finds a required id, then
    // casts and stores it, and the quoted text names the field in any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_carport_state, "field 'mTvCarportState'");
    target.mTvCarportState = finder.castView(view, R.id.tv_carport_state, "field 'mTvCarportState'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney'");
    target.mLlMoney = finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
    view = finder.findRequiredView(source, R.id.tv_yuji, "field 'mTvYuji'");
    target.mTvYuji = finder.castView(view, R.id.tv_yuji, "field 'mTvYuji'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_parkingNo, "field 'mTvParkingNo'");
    target.mTvParkingNo = finder.castView(view, R.id.tv_parkingNo, "field 'mTvParkingNo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the fragment drop its references to the views, so the fields must
    // not be used again until bind runs.
    target.mTvCarportState = null;
    target.mTvMoney = null;
    target.mLlMoney = null;
    target.mTvYuji = null;
    target.mTvState = null;
    target.mTvTip = null;
    target.mTvParkingNo = null;
  }
}
