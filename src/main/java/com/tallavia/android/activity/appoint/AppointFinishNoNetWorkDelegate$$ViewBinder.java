/*
 * Finds the help view and sends its clicks, debounced, to the delegate's onClickHelp. No field is
 * bound, so unbind has nothing to clear.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointFinishNoNetWorkDelegate$$ViewBinder<T extends AppointFinishNoNetWorkDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is looked up only to attach the listener; bind fails if the layout has no
        // tv_help.
        View view = (View) finder.findRequiredView(source, R.id.tv_help, "method 'onClickHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHelp();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
