/*
 * Connects a CountDownDelegate to its inflated layout: bind looks up fourteen required views by
 * resource id, casts each to its field type and stores it on the target, and wires seven views to
 * the target's click handlers through debouncing listeners. unbind later clears those fourteen
 * fields so the target no longer holds the views, but it leaves the listeners on the views. bind
 * must run after the layout exists, because every lookup is required and a missing id stops
 * binding with an error.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CountDownDelegate$$ViewBinder<T extends CountDownDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: a lookup fills it, castView checks it against the field's
   * type and assigns it, and any listener is attached before the next lookup replaces it. The
   * description string only names the field or method in the error raised when a view is absent or
   * has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.tv_plate, "field 'mTvPlate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvCarportNumber'");
    target.mTvCarportNumber = finder.castView(view, R.id.tv_number, "field 'mTvCarportNumber'");
    view = finder.findRequiredView(source, R.id.layout_bluetooth, "field 'mLayoutBluetooth'");
    target.mLayoutBluetooth = finder.castView(view, R.id.layout_bluetooth, "field 'mLayoutBluetooth'");
    view = finder.findRequiredView(source, R.id.tv_connect_bluetooth, "field 'tvConnectBluetooth' and method 'onClickConnectBlueTooth'");
    target.tvConnectBluetooth = finder.castView(view, R.id.tv_connect_bluetooth, "field 'tvConnectBluetooth'");
    // DebouncingOnClickListener ignores repeated clicks that land in quick succession, and
    // onClickConnectBlueTooth adds its own isFastDoubleClick check as a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectBlueTooth();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_connecting, "field 'mLayoutConnecting'");
    target.mLayoutConnecting = finder.castView(view, R.id.layout_connecting, "field 'mLayoutConnecting'");
    view = finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    target.mTvNetworkStatus = finder.castView(view, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    view = finder.findRequiredView(source, R.id.tv_pull_down, "field 'tvPullDown' and method 'onClickPullDown'");
    target.tvPullDown = finder.castView(view, R.id.tv_pull_down, "field 'tvPullDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPullDown();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hint, "field 'mLayoutHint'");
    target.mLayoutHint = finder.castView(view, R.id.layout_hint, "field 'mLayoutHint'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.tv_navigation_out, "field 'mTvNavigation' and method 'onClickNavigationOut'");
    target.mTvNavigation = finder.castView(view, R.id.tv_navigation_out, "field 'mTvNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationOut();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_in, "field 'mTvNavigationIn' and method 'onClickNavigationIn'");
    target.mTvNavigationIn = finder.castView(view, R.id.tv_navigation_in, "field 'mTvNavigationIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationIn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClickCancelOrder'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.timeLoading, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.timeLoading, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.iv_bluetooth_status, "field 'mIvBluetoothStatus'");
    target.mIvBluetoothStatus = finder.castView(view, R.id.iv_bluetooth_status, "field 'mIvBluetoothStatus'");
    // tv_help and iv_loading_close are looked up only for their click handlers. The delegate keeps
    // no field for them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onClickHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading_close, "method 'onClickLoadingClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoadingClose();
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind assigned, in the same order, so a field added to
   * bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTvPlate = null;
    target.mTvCarportNumber = null;
    target.mLayoutBluetooth = null;
    target.tvConnectBluetooth = null;
    target.mLayoutConnecting = null;
    target.mTvNetworkStatus = null;
    target.tvPullDown = null;
    target.mLayoutHint = null;
    target.mTvHint = null;
    target.mTvNavigation = null;
    target.mTvNavigationIn = null;
    target.mTvCancel = null;
    target.timeView = null;
    target.mIvBluetoothStatus = null;
  }
}
