/*
 * Binds ScreenShotDelegate's six view fields to their layout ids and sends clicks on the
 * tv_screenshot view to onClickScreenShot. Each lookup goes through findRequiredView. A layout
 * missing any of these ids fails at bind time with a message naming the field or method. castView
 * checks the view's type in the same way. unbind clears the fields again.
 */
package com.tallavia.android.activity.park;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;

public class ScreenShotDelegate$$ViewBinder<T extends ScreenShotDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mHeadTitleView'");
        target.mHeadTitleView = (HeadTitleView) finder.castView(view, R.id.layout_title, "field 'mHeadTitleView'");
        view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mTvParkName'");
        target.mTvParkName = (TextView) finder.castView(view, R.id.tv_park_name, "field 'mTvParkName'");
        view = finder.findRequiredView(source, R.id.tv_carport_number, "field 'mTvCarportNumber'");
        target.mTvCarportNumber = (TextView) finder.castView(view, R.id.tv_carport_number, "field 'mTvCarportNumber'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_img, "field 'mTvImg'");
        target.mTvImg = (ImageView) finder.castView(view, R.id.tv_img, "field 'mTvImg'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        // The screenshot button is looked up only for its click handler. No field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_screenshot, "method 'onClickScreenShot'");
        // The debouncing listener collapses rapid repeat taps into one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenShot();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener stays attached to the view.
        target.mHeadTitleView = null;
        target.mTvParkName = null;
        target.mTvCarportNumber = null;
        target.mTvAddress = null;
        target.mTvImg = null;
        target.mTvTime = null;
    }
}
