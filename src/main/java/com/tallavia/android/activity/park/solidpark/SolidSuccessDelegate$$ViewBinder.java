/*
 * Binds the tv_content text view into SolidSuccessDelegate and sends clicks on img_close to its
 * onClick. Both ids must exist in the layout, or binding fails with a message naming the field or
 * method. unbind clears only mTvContent and leaves the close listener in place.
 */
package com.tallavia.android.activity.park.solidpark;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class SolidSuccessDelegate$$ViewBinder<T extends SolidSuccessDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
    }
}
