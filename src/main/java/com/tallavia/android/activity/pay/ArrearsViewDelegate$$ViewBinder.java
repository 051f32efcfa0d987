/*
 * Fills the ArrearsViewDelegate fields marked @Bind, @BindColor and @BindDrawable, using
 * ButterKnife's Finder. bind looks up four required views by id and casts each one to its field's
 * type. It then reads two colours and two drawables from the context's resources. unbind clears
 * only the four view fields and leaves the colour and drawable values in place.
 */
package com.tallavia.android.activity.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ArrearsViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.ArrearsViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so every one
    // of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.tv_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.view_select_all, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.view_select_all, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.view_tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.view_tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.btn_rent_confirm, "field 'butPay'");
    target.butPay = finder.castView(view, R.id.btn_rent_confirm, "field 'butPay'");
    // Colours and drawables are resolved once, at bind time, from the resources of the source's
    // context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_ff8421 = res.getColor(R.color.color_ff8421);
    target.color_FAFAFA = res.getColor(R.color.color_FAFAFA);
    target.drawableBlue = res.getDrawable(R.drawable.app_new_btn_gradient_r15);
    target.drawableGray = res.getDrawable(R.drawable.app_new_btn_gradient_r15_gray);
  }

  @Override
  public void unbind(T target) {
    target.headTitleView = null;
    target.checkBox = null;
    target.tvSum = null;
    target.butPay = null;
  }
}
