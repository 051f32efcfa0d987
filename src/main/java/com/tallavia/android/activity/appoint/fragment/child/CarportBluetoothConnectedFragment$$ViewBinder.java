/*
 * Connects CarportBluetoothConnectedFragment to its layout. The state text, lock image and parking
 * number are cast into fields. The lock-up, lock-down and connect views each get a debounced
 * listener, and all three call the same onClick(View), which tells them apart by view id. unbind
 * clears only the three fields and leaves the listeners in place.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CarportBluetoothConnectedFragment$$ViewBinder<T extends CarportBluetoothConnectedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvCarportState = finder.castView((View) finder.findRequiredView(source, R.id.tv_carport_state, "field 'mTvCarportState'"), R.id.tv_carport_state, "field 'mTvCarportState'");
        target.mIvDisuoStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_disuo_status, "field 'mIvDisuoStatus'"), R.id.iv_disuo_status, "field 'mIvDisuoStatus'");
        target.mTvParkingNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_parkingNo, "field 'mTvParkingNo'"), R.id.tv_parkingNo, "field 'mTvParkingNo'");
        // Each of these three views is looked up only for its click and is not kept in a field.
        View view = (View) finder.findRequiredView(source, R.id.btn_lock_up, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_lock_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_connect_bluetooth, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The buttons were never stored in fields, so only the three display fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.mTvCarportState = null;
        target.mIvDisuoStatus = null;
        target.mTvParkingNo = null;
    }
}
