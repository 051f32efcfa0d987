/*
 * Binds the status image, state text, tip text and parking-number views of the lose-track page
 * into the target's fields. The page has no click handlers, so no listeners are set. unbind clears
 * all four fields.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class CarportLoseTrackFragment$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.child.CarportLoseTrackFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvDisuoStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_disuo_status, "field \'mIvDisuoStatus\'"), R.id.iv_disuo_status, "field \'mIvDisuoStatus\'");
        target.mTvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field \'mTvState\'"), R.id.tv_state, "field \'mTvState\'");
        target.mTvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field \'mTvTip\'"), R.id.tv_tip, "field \'mTvTip\'");
        // tv_parkingNo must exist in layout_appoint_mycarport_lose_track for this binding to
        // succeed, because findRequiredView throws, naming the field, when it is missing.
        target.mTvParkingNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_parkingNo, "field \'mTvParkingNo\'"), R.id.tv_parkingNo, "field \'mTvParkingNo\'");
    }

    @Override
    public void unbind(T target) {
        target.mIvDisuoStatus = null;
        target.mTvState = null;
        target.mTvTip = null;
        target.mTvParkingNo = null;
    }
}
