/*
 * Wires the views and one color of a BalanceViewDelegate from its layout. bind looks up each
 * required view by resource id through the ButterKnife Finder, casts it into the matching field of
 * the target, and then reads one color from the source's resources. unbind sets the view fields
 * back to null. bind has to run before the delegate touches any of these fields, and after unbind
 * they read as null.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class BalanceViewDelegate$$ViewBinder<T extends BalanceViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing id can be reported by field
    // name; castView gets the same description for a failed cast.
    view = finder.findRequiredView(source, R.id.recharge_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recharge_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ba_head, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.ba_head, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.rgRight, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rgRight, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.three, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.three, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.two, "field 'twoRadioButton'");
    target.twoRadioButton = finder.castView(view, R.id.two, "field 'twoRadioButton'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'cetMoney'");
    target.cetMoney = finder.castView(view, R.id.et_price, "field 'cetMoney'");
    view = finder.findRequiredView(source, R.id.tv_handsel, "field 'tvHandsel'");
    target.tvHandsel = finder.castView(view, R.id.tv_handsel, "field 'tvHandsel'");
    // The context comes from the same source the views were found in, so the color is resolved
    // against that screen's resources.
    Context context = finder.getContext(source);
    target.colorFF8421 = context.getResources().getColor(R.color.color_ff8421);
  }

  /**
   * Only view references are cleared; colorFF8421 is a plain int and keeps its value.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.headTitleView = null;
    target.mTvBalance = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.twoRadioButton = null;
    target.tvPay = null;
    target.cetMoney = null;
    target.tvHandsel = null;
  }
}
