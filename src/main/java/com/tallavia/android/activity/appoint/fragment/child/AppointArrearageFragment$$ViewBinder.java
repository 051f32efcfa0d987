/*
 * Connects an AppointArrearageFragment to its inflated views. bind looks up each view in the
 * source by resource id with findRequiredView, casts it to the field's declared type with castView
 * and stores it on the target. It also attaches debounced click listeners that forward to the
 * fragment's handler methods. unbind later sets the same eleven view fields back to null.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.lihang.ShadowLayout;
import com.widget.lib.widget.AlphaTextView;

/**
 * Generic over T, so one binder serves the fragment class and any subclass of it.
 */
public class AppointArrearageFragment$$ViewBinder<T extends AppointArrearageFragment> implements ButterKnife.ViewBinder<T>{

    /**
     * The description strings passed to findRequiredView name the field and method involved, so a
     * missing id in the layout fails with a message pointing at them. castView likewise reports a
     * view of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mTvTitle = (HeadTitleView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTimeLoading = (TimeLoadingView) finder.castView(finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'"), R.id.time_loading, "field 'mTimeLoading'");
        target.mLlTimeView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'"), R.id.ll_time_view, "field 'mLlTimeView'");
        target.mTvParkItemNo = (AlphaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'"), R.id.tv_parkItemNo, "field 'mTvParkItemNo'");

        // This view is fetched once into a local because it is needed both for the field and for
        // its click listener.
        View tvNavigationOut = finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigationOut' and method 'onClickNavigationOut'");
        target.mTvNavigationOut = (AlphaTextView) finder.castView(tvNavigationOut, R.id.tv_navigation_out, "field 'mTvNavigationOut'");
        // DebouncingOnClickListener drops a click that arrives right after another, before the
        // fragment's own isFastDoubleClick check runs.
        tvNavigationOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNavigationOut();
            }
        });

        target.mTvNavigationIn = (AlphaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_navigation_in, "field 'mTvNavigationIn'"), R.id.tv_navigation_in, "field 'mTvNavigationIn'");

        View tvPullDown = finder.findRequiredView(source, R.id.tv_pull_down, "field 'mTvPullDown' and method 'onClickPullDown'");
        target.mTvPullDown = (AlphaTextView) finder.castView(tvPullDown, R.id.tv_pull_down, "field 'mTvPullDown'");
        tvPullDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPullDown();
            }
        });

        View tvHelp = finder.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onClick'");
        target.mTvHelp = (AlphaTextView) finder.castView(tvHelp, R.id.tv_help, "field 'mTvHelp'");
        tvHelp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler receives the clicked view; the others take no argument.
                target.onClick(p0);
            }
        });

        target.mSlNoMoney = (ShadowLayout) finder.castView(finder.findRequiredView(source, R.id.sl_no_money, "field 'mSlNoMoney'"), R.id.sl_no_money, "field 'mSlNoMoney'");
        target.mTotalView = (TextView) finder.castView(finder.findRequiredView(source, R.id.total_view, "field 'mTotalView'"), R.id.total_view, "field 'mTotalView'");
        target.mSlHavePay = (ShadowLayout) finder.castView(finder.findRequiredView(source, R.id.sl_have_pay, "field 'mSlHavePay'"), R.id.sl_have_pay, "field 'mSlHavePay'");

        // The detail and pay views get a listener but no field, so nothing for them is cleared in
        // unbind.
        View tvDetail = finder.findRequiredView(source, R.id.tv_detail, "method 'onClickDetail'");
        tvDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDetail();
            }
        });

        View btnPay = finder.findRequiredView(source, R.id.btn_pay, "method 'onClickGoPay'");
        btnPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoPay();
            }
        });

    }

    /**
     * Only fields are nulled. Listeners set in bind stay on the views, and their anonymous classes
     * keep a reference to the target.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTimeLoading = null;
        target.mLlTimeView = null;
        target.mTvParkItemNo = null;
        target.mTvNavigationOut = null;
        target.mTvNavigationIn = null;
        target.mTvPullDown = null;
        target.mTvHelp = null;
        target.mSlNoMoney = null;
        target.mTotalView = null;
        target.mSlHavePay = null;
    }
}
