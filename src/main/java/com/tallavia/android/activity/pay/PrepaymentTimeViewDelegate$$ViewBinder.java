/*
 * Binds the prepayment screen's views and colors onto a PrepaymentTimeViewDelegate. bind looks up
 * each required view by id, casts it to the field's type and stores it. It then resolves four
 * color resources through the Context of the same source. unbind clears only the view fields.
 */
package com.tallavia.android.activity.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;

import contrarywind.view.WheelView;

public class PrepaymentTimeViewDelegate$$ViewBinder<T extends PrepaymentTimeViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each string names the target field so that a missing id or a wrong view type is reported
    // against that field; findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.tv_plate, "field 'mTvPlate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    target.mTvParkItemNo = finder.castView(view, R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
    view = finder.findRequiredView(source, R.id.options1, "field 'mOptions1'");
    target.mOptions1 = finder.castView(view, R.id.options1, "field 'mOptions1'");
    view = finder.findRequiredView(source, R.id.options2, "field 'mOptions2'");
    target.mOptions2 = finder.castView(view, R.id.options2, "field 'mOptions2'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    // The colors come from the source's Resources rather than from the views, so they are bound
    // even though they have no id in the layout.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_f4f4f4 = res.getColor(R.color.color_F4F4F4);
    target.color_FF8421 = res.getColor(R.color.color_ff8421);
    target.color_919397 = res.getColor(R.color.color_919397);
    target.color_ccc = res.getColor(R.color.color_ccc);
  }

  @Override
  public void unbind(T target) {
    // The color fields are ints and keep their values here; only the view references are released.
    target.mTvPlate = null;
    target.mTvTitle = null;
    target.mTvParkItemNo = null;
    target.mOptions1 = null;
    target.mOptions2 = null;
    target.mTvUnit = null;
  }
}
