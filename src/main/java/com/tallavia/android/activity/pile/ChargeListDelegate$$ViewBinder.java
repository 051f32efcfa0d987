/*
 * Links the station list layout to ChargeListDelegate. bind looks up each required view by id,
 * stores it in the delegate's matching field and, for the two filter headers and the three option
 * tabs, sends clicks to the delegate's single onClick. unbind clears those fields again. The views
 * must exist in the source passed in, because findRequiredView is used for each of them.
 */
package com.tallavia.android.activity.pile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

/**
 * The type parameter lets one binder serve ChargeListDelegate and any subclass of it. The field
 * names written here must match the package-visible fields declared in the delegate.
 */
public class ChargeListDelegate$$ViewBinder<T extends ChargeListDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife puts in its error when the id is not found in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType' and method 'onClick'");
    target.mTvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
    // DebouncingOnClickListener drops a click that comes right after another click it has handled.
    // The delegate also runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge_state, "field 'mTvChargeState' and method 'onClick'");
    target.mTvChargeState = finder.castView(view, R.id.tv_charge_state, "field 'mTvChargeState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two indicator views are used only as plain Views, so they are stored without a cast and
    // get no click listener.
    view = finder.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    target.mVLeft = view;
    view = finder.findRequiredView(source, R.id.v_right, "field 'mVRight'");
    target.mVRight = view;
    view = finder.findRequiredView(source, R.id.tv_tab01, "field 'mTvTab01' and method 'onClick'");
    target.mTvTab01 = finder.castView(view, R.id.tv_tab01, "field 'mTvTab01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab02, "field 'mTvTab02' and method 'onClick'");
    target.mTvTab02 = finder.castView(view, R.id.tv_tab02, "field 'mTvTab02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab03, "field 'mTvTab03' and method 'onClick'");
    target.mTvTab03 = finder.castView(view, R.id.tv_tab03, "field 'mTvTab03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the delegate holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvChargeType = null;
    target.mTvChargeState = null;
    target.mVLeft = null;
    target.mVRight = null;
    target.mTvTab01 = null;
    target.mTvTab02 = null;
    target.mTvTab03 = null;
  }
}
