/*
 * Binds HostStereoscopicFgt's fields. Five views are found by id and cast to their field types,
 * then three colours and two drawables are read from the source's resources.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.widget.AlphaTextView;

public class HostStereoscopicFgt$$ViewBinder<T extends HostStereoscopicFgt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails binding with the quoted field name in the message instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.tv_solid_plateNo, "field 'tvPlateNo'");
        target.tvPlateNo = finder.castView(view, R.id.tv_solid_plateNo, "field 'tvPlateNo'");
        view = finder.findRequiredView(source, R.id.tv_solid_name, "field 'tvNameNo'");
        target.tvNameNo = finder.castView(view, R.id.tv_solid_name, "field 'tvNameNo'");
        view = finder.findRequiredView(source, R.id.tv_solid_time, "field 'tvTimeReserve'");
        target.tvTimeReserve = finder.castView(view, R.id.tv_solid_time, "field 'tvTimeReserve'");
        // setTime indexes this layout's children directly, so it must keep at least as many
        // TextView children as there are time entries.
        view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
        target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
        view = finder.findRequiredView(source, R.id.tv_deposit, "field 'butDeposit'");
        target.butDeposit = finder.castView(view, R.id.tv_deposit, "field 'butDeposit'");

        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.color4C86ff = res.getColor(R.color.color_4C86FF);
        target.colorFf8421 = res.getColor(R.color.color_ff8421);
        target.color_919397 = res.getColor(R.color.color_919397);
        // The two drawables and three colours stay set after unbind, which clears only the five
        // view fields.
        target.drawableYellow = res.getDrawable(R.drawable.app_new_btn_gradient_r15);
        target.drawableDefault = res.getDrawable(R.drawable.clip_btn_stereoscopic);
    }

    @Override
    public void unbind(T target) {
        target.tvPlateNo = null;
        target.tvNameNo = null;
        target.tvTimeReserve = null;
        target.mLlTimeView = null;
        target.butDeposit = null;
    }
}
