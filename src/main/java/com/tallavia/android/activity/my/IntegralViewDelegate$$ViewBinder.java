/*
 * ButterKnife view binder for IntegralViewDelegate. bind finds the header, points and
 * exchange-title views in source by ID and assigns them to the delegate's fields. unbind clears
 * the same three fields.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class IntegralViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.my.IntegralViewDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails with the quoted field description if the ID is absent from source.
    // castView then converts the view to the field's declared type.
    target.headTitleView = finder.castView((View) finder.findRequiredView(source, R.id.ba_head, "field 'headTitleView'"), R.id.ba_head, "field 'headTitleView'");
    target.tvIntegral = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'"), R.id.tv_integral, "field \'tvIntegral\'");
    target.exchangeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_exchange_title, "field 'exchangeTitle'"), R.id.tv_exchange_title, "field \'exchangeTitle\'");
  }

  @Override
  public void unbind(T target) {

    target.headTitleView = null;
    target.tvIntegral = null;
    target.exchangeTitle = null;
  }
}
