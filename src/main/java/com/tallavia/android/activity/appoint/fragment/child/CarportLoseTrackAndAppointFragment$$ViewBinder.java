/*
 * Binds the status image, state text, tip text and help text of the lose-track-and-appoint page. A
 * tap on the help text calls target.onClick with no arguments. unbind clears all four fields.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class CarportLoseTrackAndAppointFragment$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.child.CarportLoseTrackAndAppointFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvDisuoStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_disuo_status, "field \'mIvDisuoStatus\'"), R.id.iv_disuo_status, "field \'mIvDisuoStatus\'");
        target.mTvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field \'mTvState\'"), R.id.tv_state, "field \'mTvState\'");
        target.mTvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field \'mTvTip\'"), R.id.tv_tip, "field \'mTvTip\'");
        View view;
        // The help view is looked up once and used both as a field and as the click source, so the
        // description string names both uses. The cast to AlphaTextView throws if the layout's
        // tv_help is another type.
        view = (View) finder.findRequiredView(source, R.id.tv_help, "field \'mTvHelp\' and method \'onClick\'");
        target.mTvHelp = (AlphaTextView) finder.castView(view, R.id.tv_help, "field \'mTvHelp\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                // The clicked view is dropped because the target handler takes no parameter.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvDisuoStatus = null;
        target.mTvState = null;
        target.mTvTip = null;
        target.mTvHelp = null;
    }
}
