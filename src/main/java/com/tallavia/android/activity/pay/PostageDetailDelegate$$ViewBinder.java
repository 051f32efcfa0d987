/*
 * Connects each view field of PostageDetailDelegate to its view and loads two colour ints from
 * resources. bind looks up each id in source, casts the view to the field's declared type and
 * stores it on the target, and unbind later clears those view fields. Every view is required: if
 * any id is missing, or a view has an incompatible type, bind throws, and the quoted field name in
 * each call is what that error message reports.
 */
package com.tallavia.android.activity.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

@SuppressWarnings("unchecked")
public class PostageDetailDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.PostageDetailDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'headTitleView'");
        target.headTitleView = finder.castView(view, R.id.layout_title, "field 'headTitleView'");
        view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'");
        target.mTvParkName = finder.castView(view, R.id.tv_park_name, "field 'mTvParkName'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_cards, "field 'mTvCards'");
        target.mTvCards = finder.castView(view, R.id.tv_cards, "field 'mTvCards'");
        view = finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'");
        target.mTvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'mTvCarNumber'");
        view = finder.findRequiredView(source, R.id.tv_have_time, "field 'mTvHaveTime'");
        target.mTvHaveTime = finder.castView(view, R.id.tv_have_time, "field 'mTvHaveTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice'");
        target.mTvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'mTvPayPrice'");
        view = finder.findRequiredView(source, R.id.rule_view, "field 'mRuleView'");
        target.mRuleView = finder.castView(view, R.id.rule_view, "field 'mRuleView'");
        view = finder.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto'");
        target.mTvPhoto = finder.castView(view, R.id.tv_photo, "field 'mTvPhoto'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.pager_number, "field 'tvPagerNumber'");
        target.tvPagerNumber = finder.castView(view, R.id.pager_number, "field 'tvPagerNumber'");
        // mLlPic is declared as a plain View, so the found view is stored directly and needs no
        // castView.
        view = finder.findRequiredView(source, R.id.ll_pic, "field 'mLlPic'");
        target.mLlPic = view;
        view = finder.findRequiredView(source, R.id.tv_play_money, "field 'mTvPlayMoney'");
        target.mTvPlayMoney = finder.castView(view, R.id.tv_play_money, "field 'mTvPlayMoney'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
        target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
        target.mTvHistory = finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
        // The two colours are resolved once, after all views, from the resources of the context
        // behind source, and are kept on the target as plain ints.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.color919397 = res.getColor(R.color.color_919397);
        target.colorFF8421 = res.getColor(R.color.color_ff8421);
    }

    @Override
    public void unbind(T target) {
        target.headTitleView = null;
        target.mTvParkName = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvCards = null;
        target.mTvCarNumber = null;
        target.mTvHaveTime = null;
        target.mTvPayPrice = null;
        target.mRuleView = null;
        target.mTvPhoto = null;
        target.viewPager = null;
        target.tvPagerNumber = null;
        target.mLlPic = null;
        target.mTvPlayMoney = null;
        target.mBtnPay = null;
        target.mBottomLayout = null;
        target.mTvHistory = null;
    }
}
