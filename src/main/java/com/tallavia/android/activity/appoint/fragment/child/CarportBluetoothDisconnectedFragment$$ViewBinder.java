/*
 * Wires the bluetooth-disconnected fragment to its inflated layout. bind looks up the connecting
 * overlay and the parking-number view by id and stores them in the target's fields. It also hooks
 * the connect text and the loading-close icon to the target's click handlers. unbind clears only
 * the two view fields; the listeners stay on the views.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CarportBluetoothDisconnectedFragment$$ViewBinder<T extends com.tallavia.android.activity.appoint.fragment.child.CarportBluetoothDisconnectedFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field if the id is absent from the
        // layout, so a layout change that drops one of these ids breaks binding at once instead of
        // leaving a null field.
        target.mLayoutConnecting = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_connecting, "field \'mLayoutConnecting\'"), R.id.layout_connecting, "field \'mLayoutConnecting\'");
        target.mTvParkingNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_parkingNo, "field \'mTvParkingNo\'"), R.id.tv_parkingNo, "field \'mTvParkingNo\'");
        ((View) finder.findRequiredView(source, R.id.tv_connect_bluetooth, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_loading_close, "method \'onClickLoadingClose\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.onClickLoadingClose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutConnecting = null;
        target.mTvParkingNo = null;
    }
}
