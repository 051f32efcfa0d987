/*
 * Binds an AppointTimeOutDelegate to its layout. bind looks up each required view by resource id
 * and casts it into the matching field. For three of those views it also attaches a debounced
 * click listener that calls a handler on the delegate. unbind clears every field again. bind has
 * to run once the layout exists and before the delegate uses any of its views.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointTimeOutDelegate$$ViewBinder<T extends AppointTimeOutDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted description,
        // which names the field and any handler method, is what that failure reports.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTimeLoading = finder.castView((View) finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'"), R.id.time_loading, "field 'mTimeLoading'");
        target.mLlTimeView = finder.castView((View) finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'"), R.id.ll_time_view, "field 'mLlTimeView'");
        target.mTvParkItemNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_parkItemNo, "field 'mTvParkItemNo'"), R.id.tv_parkItemNo, "field 'mTvParkItemNo'");
        View view;
        // A view that also gets a click handler is kept in a local variable, so one lookup both
        // fills the field and receives the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigationOut' and method 'onClickNavigationOut'");
        target.mTvNavigationOut = finder.castView(view, R.id.tv_navigation_out, "field 'mTvNavigationOut'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // finished on the main thread, so a quick double tap starts navigation only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNavigationOut();
            }
        });
        target.mTvNavigationIn = finder.castView((View) finder.findRequiredView(source, R.id.tv_navigation_in, "field 'mTvNavigationIn'"), R.id.tv_navigation_in, "field 'mTvNavigationIn'");
        target.mTvPullDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_pull_down, "field 'mTvPullDown'"), R.id.tv_pull_down, "field 'mTvPullDown'");
        View view2;
        view2 = (View) finder.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onClickHelp'");
        target.mTvHelp = finder.castView(view2, R.id.tv_help, "field 'mTvHelp'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHelp();
            }
        });
        View view3;
        view3 = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClickMainMap'");
        target.mTvOk = finder.castView(view3, R.id.tv_ok, "field 'mTvOk'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMainMap();
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Nulls every view field so the delegate stops holding views of a layout that is going
        // away; the click listeners set in bind are left on the views.
        target.mTvTitle = null;
        target.mTimeLoading = null;
        target.mLlTimeView = null;
        target.mTvParkItemNo = null;
        target.mTvNavigationOut = null;
        target.mTvNavigationIn = null;
        target.mTvPullDown = null;
        target.mTvHelp = null;
        target.mTvOk = null;
    }
}
