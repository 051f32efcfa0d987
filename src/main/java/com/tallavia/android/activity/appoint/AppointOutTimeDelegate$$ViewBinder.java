/*
 * Stores the required tv_content view in mTvContent during bind and nulls it in unbind, so the
 * field is usable only between those two calls.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class AppointOutTimeDelegate$$ViewBinder<T extends AppointOutTimeDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
    }
}
