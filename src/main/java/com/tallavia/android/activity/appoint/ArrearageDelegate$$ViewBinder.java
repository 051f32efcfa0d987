/*
 * Binds the single ContentLayout of ArrearageDelegate by id, failing if that id is missing from
 * source, and clears the field again in unbind.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ArrearageDelegate$$ViewBinder<T extends ArrearageDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'"), R.id.layout_content, "field 'mContentLayout'");
    }
    @Override
    public void unbind(T target) {
        target.mContentLayout = null;
    }
}
