/*
 * Connects GuideDelegate's banner and enter-button fields to the views with matching ids. bind
 * requires each view to exist and casts it to the field's type. unbind sets both fields to null so
 * the delegate stops referencing those views.
 */
package com.tallavia.android.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class GuideDelegate$$ViewBinder<T extends com.tallavia.android.activity.login.GuideDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner_guide_background, "field 'mGuideBanner'");
        target.mGuideBanner = finder.castView(view, R.id.banner_guide_background, "field 'mGuideBanner'");
        view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
        target.mBtnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
    }

    @Override
    public void unbind(T target) {
        target.mGuideBanner = null;
        target.mBtnGuideEnter = null;
    }
}
