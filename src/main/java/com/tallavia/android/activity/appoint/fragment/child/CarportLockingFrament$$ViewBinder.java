/*
 * Binds the lock-control fragment's state text, lock image and parking-number views from the
 * layout. Both the raise and the lower button go to the same target.onClick, which tells them
 * apart by view id. unbind nulls the three view fields but leaves the listeners in place.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CarportLockingFrament$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.child.CarportLockingFrament>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If any of these ids is missing, or its view is of another type, binding throws instead
        // of leaving a null field.
        target.mTvCarportState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_carport_state, "field \'mTvCarportState\'"), R.id.tv_carport_state, "field \'mTvCarportState\'");
        target.mIvDisuoStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_disuo_status, "field \'mIvDisuoStatus\'"), R.id.iv_disuo_status, "field \'mIvDisuoStatus\'");
        target.mTvParkingNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_parkingNo, "field \'mTvParkingNo\'"), R.id.tv_parkingNo, "field \'mTvParkingNo\'");
        ((View) finder.findRequiredView(source, R.id.btn_lock_up, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_lock_down, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvCarportState = null;
        target.mIvDisuoStatus = null;
        target.mTvParkingNo = null;
    }
}
