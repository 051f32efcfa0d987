/*
 * Connects CouponDetailDelegate's annotated fields to the views of its layout through ButterKnife.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. unbind clears the same fields so the delegate keeps no view references afterwards.
 * The two methods must stay in step: each field set in bind is nulled in unbind.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class CouponDetailDelegate$$ViewBinder<T extends CouponDetailDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description of the field, and ButterKnife puts it in the exception
        // it throws when the id is absent from source. A layout lacking any of these ids therefore
        // fails at bind time, not later.
        view = finder.findRequiredView(source, R.id.ba_head, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.ba_head, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.layout_offer_details, "field 'offerDetailsView'");
        target.offerDetailsView = finder.castView(view, R.id.layout_offer_details, "field 'offerDetailsView'");
        view = finder.findRequiredView(source, R.id.layout_view, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout_view, "field 'layout'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvCSSMoney'");
        target.mTvCSSMoney = finder.castView(view, R.id.tv_money, "field 'mTvCSSMoney'");
        view = finder.findRequiredView(source, R.id.tv_name_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_name_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_valid, "field 'mTvValid'");
        target.mTvValid = finder.castView(view, R.id.tv_valid, "field 'mTvValid'");
        view = finder.findRequiredView(source, R.id.img_coupon_icon, "field 'couponIcon'");
        target.couponIcon = finder.castView(view, R.id.img_coupon_icon, "field 'couponIcon'");
        view = finder.findRequiredView(source, R.id.img_type, "field 'mImgType'");
        target.mImgType = finder.castView(view, R.id.img_type, "field 'mImgType'");
        view = finder.findRequiredView(source, R.id.tv_valid_time, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_valid_time, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvUseTime'");
        target.mTvUseTime = finder.castView(view, R.id.tv_time, "field 'mTvUseTime'");
        view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'");
        target.mTvParkName = finder.castView(view, R.id.tv_park_name, "field 'mTvParkName'");
        view = finder.findRequiredView(source, R.id.tv_coupon_status, "field 'mLlState'");
        target.mLlState = finder.castView(view, R.id.tv_coupon_status, "field 'mLlState'");
        // The four title views go into the list in id order 1 to 4.
        // CouponDetailDelegate.setViewColor picks each one's drawable by list index, so reordering
        // these lines changes which title gets the left, middle or right icon.
        target.viewList = ButterKnife.Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.tv_title1, "field 'viewList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_title2, "field 'viewList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_title3, "field 'viewList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_title4, "field 'viewList'"));
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field, the list included, lets the views be released together with
        // their layout once the delegate is unbound.
        target.mTvTitle = null;
        target.offerDetailsView = null;
        target.layout = null;
        target.mTvCSSMoney = null;
        target.mTvType = null;
        target.mTvValid = null;
        target.couponIcon = null;
        target.mImgType = null;
        target.tvDate = null;
        target.mTvUseTime = null;
        target.mTvParkName = null;
        target.mLlState = null;
        target.viewList = null;
    }
}
