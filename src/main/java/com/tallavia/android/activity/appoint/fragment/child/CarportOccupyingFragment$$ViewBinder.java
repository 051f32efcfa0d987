/*
 * Binds the occupying page's TimeLoadingView, the row of time text views, the plate text, the
 * income text and the state text into the target's fields. The page handles no clicks, so no
 * listeners are set. unbind nulls all five fields.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.widget.AlphaTextView;

public class CarportOccupyingFragment$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.child.CarportOccupyingFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTimeLoading = (TimeLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.time_loading, "field \'mTimeLoading\'"), R.id.time_loading, "field \'mTimeLoading\'");
        // mLlTimeView is bound as a plain LinearLayout, but CarportOccupyingFragment.setTime casts
        // each of its children to TextView. The layout must therefore keep only TextView children
        // there, in the order the time entries fill them.
        target.mLlTimeView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_view, "field \'mLlTimeView\'"), R.id.ll_time_view, "field \'mLlTimeView\'");
        target.mTvPlate = (AlphaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plate, "field \'mTvPlate\'"), R.id.tv_plate, "field \'mTvPlate\'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field \'mTvMoney\'"), R.id.tv_money, "field \'mTvMoney\'");
        target.mTvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field \'mTvState\'"), R.id.tv_state, "field \'mTvState\'");
    }

    @Override
    public void unbind(T target) {
        target.mTimeLoading = null;
        target.mLlTimeView = null;
        target.mTvPlate = null;
        target.mTvMoney = null;
        target.mTvState = null;
    }
}
