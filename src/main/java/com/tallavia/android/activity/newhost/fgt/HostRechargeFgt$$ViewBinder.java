/*
 * Binds HostRechargeFgt's annotated fields. bind looks up five views in the source by id and
 * assigns them, then reads three colours and one drawable from the source's resources; unbind
 * clears only the view fields.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;

public class HostRechargeFgt$$ViewBinder<T extends HostRechargeFgt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails when the id is absent from the inflated layout, and the
        // quoted field name goes in the message, so a layout edit that drops one of these ids
        // breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.view_recharge_item, "field 'viewLayout'");
        target.viewLayout = finder.castView(view, R.id.view_recharge_item, "field 'viewLayout'");
        view = finder.findRequiredView(source, R.id.tv_recharge_item_name, "field 'tvParkName'");
        target.tvParkName = finder.castView(view, R.id.tv_recharge_item_name, "field 'tvParkName'");
        view = finder.findRequiredView(source, R.id.tv_recharge_item_plateNo, "field 'tvPlateNo'");
        target.tvPlateNo = finder.castView(view, R.id.tv_recharge_item_plateNo, "field 'tvPlateNo'");
        view = finder.findRequiredView(source, R.id.tv_recharge_item_degree, "field 'cssTextViewDegree'");
        target.cssTextViewDegree = finder.castView(view, R.id.tv_recharge_item_degree, "field 'cssTextViewDegree'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
        target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");

        Context context = finder.getContext(source);
        Resources res = context.getResources();
        // The colour ints and the location drawable are read once at bind time and are not reset
        // in unbind, so they outlive the view references.
        target.color_303031 = res.getColor(R.color.color_303031);
        target.color_919397 = res.getColor(R.color.color_919397);
        target.color_ff8421 = res.getColor(R.color.color_ff8421);
        target.drawableLocation = res.getDrawable(R.mipmap.icon_location_findcar);
    }

    @Override
    public void unbind(T target) {
        target.viewLayout = null;
        target.tvParkName = null;
        target.tvPlateNo = null;
        target.cssTextViewDegree = null;
        target.mTvPay = null;
    }
}
