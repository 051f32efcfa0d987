/*
 * Binds SolidStorageDelegate's six view fields to their layout ids and routes clicks on the tv_ok
 * view to the delegate's onClick. findRequiredView makes every one of these ids mandatory. A
 * layout without one of them, or with a view of another type, fails during binding with a message
 * naming the field.
 */
package com.tallavia.android.activity.park.solidpark;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.widget.AlphaTextView;

public class SolidStorageDelegate$$ViewBinder<T extends SolidStorageDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (HeadTitleView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'recyclerView'");
        // tv_ok is both a field and the click target, so one view lookup serves both the cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
        target.mTvOk = (AlphaTextView) finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
        // Repeat taps are debounced here and again by the fast double click check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.img_car_type, "field 'carType'");
        target.carType = (ImageView) finder.castView(view, R.id.img_car_type, "field 'carType'");
        view = finder.findRequiredView(source, R.id.tv_mag, "field 'tvMag'");
        target.tvMag = (TextView) finder.castView(view, R.id.tv_mag, "field 'tvMag'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled, but the tv_ok listener itself is left on the view.
        target.mTvTitle = null;
        target.mTvTip = null;
        target.recyclerView = null;
        target.mTvOk = null;
        target.carType = null;
        target.tvMag = null;
    }
}
