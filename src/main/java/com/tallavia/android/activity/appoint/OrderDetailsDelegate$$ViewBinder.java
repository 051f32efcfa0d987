/*
 * Looks up each view the order-details delegate needs inside the given source by resource id,
 * casts it to the field's declared type and stores it on the target. It also attaches click
 * handling to the two rule titles. Every lookup is required, so bind must run after the delegate's
 * layout exists: a missing id or a view of another type fails with the quoted field description.
 * unbind later clears every field that bind set.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.ExpandLayout;
import com.tallavia.android.widget.TwolineView;

/**
 * T may be OrderDetailsDelegate or a subclass of it. The fields are assigned directly from this
 * class in the same package, so they must stay non-private in the delegate.
 */
public class OrderDetailsDelegate$$ViewBinder<T extends OrderDetailsDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. Each pair of lines first finds the view by
   * id and then casts it, so a view of the wrong type is reported with that field's description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'mTvOrderNo'");
    target.mTvOrderNo = (TextView) finder.castView(view, R.id.tv_orderno, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_actualfee, "field 'mTvActualFee'");
    target.mTvActualFee = (TextView) finder.castView(view, R.id.tv_actualfee, "field 'mTvActualFee'");
    view = finder.findRequiredView(source, R.id.tv_totalfee, "field 'mTvTotalFee'");
    target.mTvTotalFee = (TextView) finder.castView(view, R.id.tv_totalfee, "field 'mTvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_couponfee, "field 'mTvCouponlFee'");
    target.mTvCouponlFee = (TextView) finder.castView(view, R.id.tv_couponfee, "field 'mTvCouponlFee'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'");
    target.mLayoutRecord = (LinearLayout) finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    view = finder.findRequiredView(source, R.id.layout_force_record, "field 'mLayoutForceRecord'");
    target.mLayoutForceRecord = (LinearLayout) finder.castView(view, R.id.layout_force_record, "field 'mLayoutForceRecord'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2'");
    target.mTvTime2 = (TextView) finder.castView(view, R.id.tv_time2, "field 'mTvTime2'");
    view = finder.findRequiredView(source, R.id.tl_duration, "field 'mTlDuration'");
    target.mTlDuration = (TwolineView) finder.castView(view, R.id.tl_duration, "field 'mTlDuration'");
    view = finder.findRequiredView(source, R.id.tl_orderfee, "field 'mTlRrderFee'");
    target.mTlRrderFee = (TwolineView) finder.castView(view, R.id.tl_orderfee, "field 'mTlRrderFee'");
    view = finder.findRequiredView(source, R.id.tl_duration2, "field 'mTlDuration2'");
    target.mTlDuration2 = (TwolineView) finder.castView(view, R.id.tl_duration2, "field 'mTlDuration2'");
    view = finder.findRequiredView(source, R.id.tl_orderfee2, "field 'mTlRrderFee2'");
    target.mTlRrderFee2 = (TwolineView) finder.castView(view, R.id.tl_orderfee2, "field 'mTlRrderFee2'");
    view = finder.findRequiredView(source, R.id.layout_fee_rule, "field 'mLayoutFeeRule'");
    target.mLayoutFeeRule = (LinearLayout) finder.castView(view, R.id.layout_fee_rule, "field 'mLayoutFeeRule'");
    view = finder.findRequiredView(source, R.id.layout_fee_rule2, "field 'mLayoutFeeRule2'");
    target.mLayoutFeeRule2 = (LinearLayout) finder.castView(view, R.id.layout_fee_rule2, "field 'mLayoutFeeRule2'");
    // The description names both the field and the click method because this one view serves both
    // of them. The cast below quotes only the field part.
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClickExpandTitle'");
    target.mTvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
    // DebouncingOnClickListener filters out near-simultaneous repeat taps, so one quick double tap
    // reaches the delegate's toggle once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is captured as final, so the listener calls the toggle for the standard rules
        // panel on the same delegate that was bound.
        target.onClickExpandTitle();
      }
    });
    // The forced-fee rules title follows the same pattern, with its clicks routed to
    // onClickExpandTitleForce.
    view = finder.findRequiredView(source, R.id.tv_rule_force, "field 'mTvRuleForce' and method 'onClickExpandTitleForce'");
    target.mTvRuleForce = (TextView) finder.castView(view, R.id.tv_rule_force, "field 'mTvRuleForce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickExpandTitleForce();
      }
    });
    // The two expandable panels are bound after the click handlers. The handlers only read them
    // when a tap arrives, which happens after bind has finished.
    view = finder.findRequiredView(source, R.id.expandLayout_rules, "field 'mExpandLayoutRules'");
    target.mExpandLayoutRules = (ExpandLayout) finder.castView(view, R.id.expandLayout_rules, "field 'mExpandLayoutRules'");
    view = finder.findRequiredView(source, R.id.expandLayout_rules_force, "field 'mExpandLayoutRulesForce'");
    target.mExpandLayoutRulesForce = (ExpandLayout) finder.castView(view, R.id.expandLayout_rules_force, "field 'mExpandLayoutRulesForce'");
  }

  /**
   * Clears each field that bind assigned, so the delegate keeps no view references afterwards. The
   * click listeners remain set on the views themselves, and any later use of these fields throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvOrderNo = null;
    target.mTvActualFee = null;
    target.mTvTotalFee = null;
    target.mTvCouponlFee = null;
    target.mLayoutRecord = null;
    target.mLayoutForceRecord = null;
    target.mTvTime = null;
    target.mTvTime2 = null;
    target.mTlDuration = null;
    target.mTlRrderFee = null;
    target.mTlDuration2 = null;
    target.mTlRrderFee2 = null;
    target.mLayoutFeeRule = null;
    target.mLayoutFeeRule2 = null;
    target.mTvRule = null;
    target.mTvRuleForce = null;
    target.mExpandLayoutRules = null;
    target.mExpandLayoutRulesForce = null;
  }
}
