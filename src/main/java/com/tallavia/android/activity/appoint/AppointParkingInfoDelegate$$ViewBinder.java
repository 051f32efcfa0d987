/*
 * Binds each view field of AppointParkingInfoDelegate to the view with the matching id under the
 * given source, and sends clicks on the navigation, rule and appoint views to the delegate's
 * single onClick. bind looks up each view with findRequiredView, which throws if that id is
 * missing, and then casts it to the field's type. unbind clears the fields again, so fields can be
 * used only between the two calls. Every listener is a DebouncingOnClickListener, which drops a
 * second click that arrives before the first has been handled.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.ExpandLayout;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;

public class AppointParkingInfoDelegate$$ViewBinder<T extends AppointParkingInfoDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each listener is attached to the view just
   * found, before the next lookup reassigns the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'");
    target.mTvParkName = finder.castView(view, R.id.tv_park_name, "field 'mTvParkName'");
    view = finder.findRequiredView(source, R.id.tv_indoor_navigation, "field 'mTvIndoorNavigation'");
    target.mTvIndoorNavigation = finder.castView(view, R.id.tv_indoor_navigation, "field 'mTvIndoorNavigation'");
    view = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onClick'");
    target.mTvNavigation = finder.castView(view, R.id.tv_navigation, "field 'mTvNavigation'");
    // The navigation and rule views both keep a field and get a listener. Their clicks and the
    // appoint click all end in the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
    view = finder.findRequiredView(source, R.id.tv_cw, "field 'mTvCw'");
    target.mTvCw = finder.castView(view, R.id.tv_cw, "field 'mTvCw'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.expandLayout_rules, "field 'mExpandLayoutRules'");
    target.mExpandLayoutRules = finder.castView(view, R.id.expandLayout_rules, "field 'mExpandLayoutRules'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // btn_appoint has no field and gets only a click listener, so unbind below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_appoint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the eleven fields are nulled here. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvParkName = null;
    target.mTvIndoorNavigation = null;
    target.mTvNavigation = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.mTvCw = null;
    target.mTvRule = null;
    target.mLlTitle = null;
    target.mLvData = null;
    target.mExpandLayoutRules = null;
    target.mLayoutTitle = null;
  }
}
