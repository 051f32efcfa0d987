/*
 * Binds the eight views of the arrears detail layout into ArrearageDetailsDelegate and clears them
 * in unbind, so the delegate's load callback has its views to write into.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ArrearageDetailsDelegate$$ViewBinder<T extends ArrearageDetailsDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If any id is missing from source, findRequiredView fails, and the quoted field name
        // appears in that error.
        target.mTvParkName = finder.castView((View) finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'"), R.id.tv_park_name, "field 'mTvParkName'");
        target.mTvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvEndTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'"), R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvCards = finder.castView((View) finder.findRequiredView(source, R.id.tv_cards, "field 'mTvCards'"), R.id.tv_cards, "field 'mTvCards'");
        target.mTvCarNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'"), R.id.tv_car_number, "field 'mTvCarNumber'");
        target.mTvHaveTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_have_time, "field 'mTvHaveTime'"), R.id.tv_have_time, "field 'mTvHaveTime'");
        target.mTvPayPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice'"), R.id.tv_pay_price, "field 'mTvPayPrice'");
        // The view is cast to the field's type, DetailRuleView, so a layout that uses another
        // class at rule_view fails at bind time.
        target.mRuleView = finder.castView((View) finder.findRequiredView(source, R.id.rule_view, "field 'mRuleView'"), R.id.rule_view, "field 'mRuleView'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields drops references to views of a layout that is being destroyed; a
        // load callback that arrives after this finds them null.
        target.mTvParkName = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvCards = null;
        target.mTvCarNumber = null;
        target.mTvHaveTime = null;
        target.mTvPayPrice = null;
        target.mRuleView = null;
    }
}
