/*
 * Binds WhiteListDelegate to its layout: bind looks up and casts the five required views into the
 * delegate's fields and wires the close image to onClickClose through a debouncing listener, and
 * unbind nulls those five fields.
 */
package com.tallavia.android.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class WhiteListDelegate$$ViewBinder<T extends WhiteListDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present in the layout, or findRequiredView fails with the quoted
        // description.
        target.mLlTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'"), R.id.ll_title, "field 'mLlTitle'");
        target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mLlTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'"), R.id.ll_top, "field 'mLlTop'");
        target.mTvPlateNo = finder.castView(finder.findRequiredView(source, R.id.tv_plateNo, "field 'mTvPlateNo'"), R.id.tv_plateNo, "field 'mTvPlateNo'");
        target.mTvParkItemNo = finder.castView(finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'"), R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
        // The close image has only a method binding, so it has no field and unbind leaves it
        // alone.
        view = finder.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLlTitle = null;
        target.mTvMoney = null;
        target.mLlTop = null;
        target.mTvPlateNo = null;
        target.mTvParkItemNo = null;
    }
}
