/*
 * Connects the layout of AppointArrearageNoNetWorkFragment to that fragment. bind looks up each
 * required view by id in source, casts it into the matching field, and attaches debounced click
 * listeners that call the fragment's handlers. unbind later sets the view fields back to null.
 * bind has to run after the layout exists and before any handler reads a field. The fragment's
 * null checks on mTvConnectBluetooth, mIvBluetoothStatus and mTvPullDown cover the period after
 * unbind.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AppointArrearageNoNetWorkFragment$$ViewBinder<T extends AppointArrearageNoNetWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from source, and
        // castView fails the same way if the view is not of the field's type. A layout change
        // therefore surfaces here rather than as a null later.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'");
        target.mTvNetworkStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
        target.mIvBluetoothStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_bluetooth_status, "field 'mIvBluetoothStatus'"), R.id.iv_bluetooth_status, "field 'mIvBluetoothStatus'");
        // One lookup serves both the field and the click handler, and the description names both,
        // so a missing view reports every binding that needed it.
        View view = (View) finder.findRequiredView(source, R.id.tv_connect_bluetooth, "field 'mTvConnectBluetooth' and method 'onClickConnectBlueTooth'");
        target.mTvConnectBluetooth = finder.castView(view, R.id.tv_connect_bluetooth, "field 'mTvConnectBluetooth'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled; the fragment's Utils.isFastDoubleClick check adds a second guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConnectBlueTooth();
            }
        });
        target.mLayoutBluetooth = finder.castView((View) finder.findRequiredView(source, R.id.layout_bluetooth, "field 'mLayoutBluetooth'"), R.id.layout_bluetooth, "field 'mLayoutBluetooth'");
        target.mTvNavigationOut = finder.castView((View) finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigationOut'"), R.id.tv_navigation_out, "field 'mTvNavigationOut'");
        view = (View) finder.findRequiredView(source, R.id.tv_navigation_in, "field 'mTvNavigationIn' and method 'onClickNavigationIn'");
        target.mTvNavigationIn = finder.castView(view, R.id.tv_navigation_in, "field 'mTvNavigationIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNavigationIn();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pull_down, "field 'mTvPullDown' and method 'onClickPullDown'");
        target.mTvPullDown = finder.castView(view, R.id.tv_pull_down, "field 'mTvPullDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPullDown();
            }
        });
        target.mLayoutConnecting = finder.castView((View) finder.findRequiredView(source, R.id.layout_connecting, "field 'mLayoutConnecting'"), R.id.layout_connecting, "field 'mLayoutConnecting'");
        // The loading-close and help views are bound only for their clicks and have no field, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_loading_close, "method 'onClickLoadingClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoadingClose();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the fragment's onClick can branch on its id.
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. The listeners stay attached to the views and keep their
     * captured target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvNumber = null;
        target.mTvNetworkStatus = null;
        target.mIvBluetoothStatus = null;
        target.mTvConnectBluetooth = null;
        target.mLayoutBluetooth = null;
        target.mTvNavigationOut = null;
        target.mTvNavigationIn = null;
        target.mTvPullDown = null;
        target.mLayoutConnecting = null;
    }
}
