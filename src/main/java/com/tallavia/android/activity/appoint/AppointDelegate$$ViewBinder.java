/*
 * Connects AppointDelegate's two tab labels to the delegate. bind looks up each view in the
 * source, stores it in the matching field and sends its clicks to onClickTab, which tells the tabs
 * apart by view id. unbind clears both fields, so they are valid only between the two calls.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointDelegate$$ViewBinder<T extends AppointDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time with the quoted description if the layout lacks the
        // id, instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_tab_carport, "field 'mTvTabCarport' and method 'onClickTab'");
        target.mTvTabCarport = finder.castView(view, R.id.tv_tab_carport, "field 'mTvTabCarport'");
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tab_rent, "field 'mTvTabRent' and method 'onClickTab'");
        target.mTvTabRent = finder.castView(view, R.id.tv_tab_rent, "field 'mTvTabRent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTabCarport = null;
        target.mTvTabRent = null;
    }
}
