/*
 * Connects the seventeen view fields of a ParkDetailDelegate to views in its inflated layout and
 * disconnects them again. bind looks up each id in the source and writes the cast view into the
 * matching field, and unbind writes null into those same fields. Because the fields are assigned
 * directly, they must stay non-private in ParkDetailDelegate and keep the types the casts produce.
 */
package com.tallavia.android.activity.newhost.park;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

/**
 * The type parameter lets the binder serve ParkDetailDelegate or any subclass, since it only
 * touches fields declared on ParkDetailDelegate.
 */
public class ParkDetailDelegate$$ViewBinder<T extends ParkDetailDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder decides how views are looked up in source, so the same steps work for whatever root
   * object the caller passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored in its field before the next
    // lookup overwrites it.
    View view;
    // Each required lookup fails with an error naming the field when the id is absent, and
    // castView then checks the view against the field's declared type, so a layout missing any of
    // these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.parkDetailName, "field 'parkDetailName'");
    target.parkDetailName = finder.castView(view, R.id.parkDetailName, "field 'parkDetailName'");
    view = finder.findRequiredView(source, R.id.parkDetailAppoint, "field 'parkDetailAppoint'");
    target.parkDetailAppoint = finder.castView(view, R.id.parkDetailAppoint, "field 'parkDetailAppoint'");
    view = finder.findRequiredView(source, R.id.parkDetailCharge, "field 'parkDetailCharge'");
    target.parkDetailCharge = finder.castView(view, R.id.parkDetailCharge, "field 'parkDetailCharge'");
    view = finder.findRequiredView(source, R.id.parkDetailTag, "field 'parkDetailTag'");
    target.parkDetailTag = finder.castView(view, R.id.parkDetailTag, "field 'parkDetailTag'");
    view = finder.findRequiredView(source, R.id.parkDetailPrice, "field 'parkDetailPrice'");
    target.parkDetailPrice = finder.castView(view, R.id.parkDetailPrice, "field 'parkDetailPrice'");
    view = finder.findRequiredView(source, R.id.parkDetailLeft, "field 'parkDetailLeft'");
    target.parkDetailLeft = finder.castView(view, R.id.parkDetailLeft, "field 'parkDetailLeft'");
    view = finder.findRequiredView(source, R.id.parkDetailDist, "field 'parkDetailDist'");
    target.parkDetailDist = finder.castView(view, R.id.parkDetailDist, "field 'parkDetailDist'");
    view = finder.findRequiredView(source, R.id.parkDetailAddress, "field 'parkDetailAddress'");
    target.parkDetailAddress = finder.castView(view, R.id.parkDetailAddress, "field 'parkDetailAddress'");
    view = finder.findRequiredView(source, R.id.parkDetailATotal, "field 'parkDetailATotal'");
    target.parkDetailATotal = finder.castView(view, R.id.parkDetailATotal, "field 'parkDetailATotal'");
    view = finder.findRequiredView(source, R.id.parkDetailALeft, "field 'parkDetailALeft'");
    target.parkDetailALeft = finder.castView(view, R.id.parkDetailALeft, "field 'parkDetailALeft'");
    view = finder.findRequiredView(source, R.id.parkDetailAAppoint, "field 'parkDetailAAppoint'");
    target.parkDetailAAppoint = finder.castView(view, R.id.parkDetailAAppoint, "field 'parkDetailAAppoint'");
    view = finder.findRequiredView(source, R.id.parkDetailFreeTime, "field 'parkDetailFreeTime'");
    target.parkDetailFreeTime = finder.castView(view, R.id.parkDetailFreeTime, "field 'parkDetailFreeTime'");
    view = finder.findRequiredView(source, R.id.parkDetailOffTime, "field 'parkDetailOffTime'");
    target.parkDetailOffTime = finder.castView(view, R.id.parkDetailOffTime, "field 'parkDetailOffTime'");
    view = finder.findRequiredView(source, R.id.parkDetailTopFree, "field 'parkDetailTopFree'");
    target.parkDetailTopFree = finder.castView(view, R.id.parkDetailTopFree, "field 'parkDetailTopFree'");
    view = finder.findRequiredView(source, R.id.parkDetailRules, "field 'parkDetailRules'");
    target.parkDetailRules = finder.castView(view, R.id.parkDetailRules, "field 'parkDetailRules'");
    // The two buttons are bound like the text fields; their click handling is attached later in
    // ParkDetailDelegate.initWidget through RxView.
    view = finder.findRequiredView(source, R.id.parkDetailAppointBtn, "field 'parkDetailAppointBtn'");
    target.parkDetailAppointBtn = finder.castView(view, R.id.parkDetailAppointBtn, "field 'parkDetailAppointBtn'");
    view = finder.findRequiredView(source, R.id.parkDetailNavigationBtn, "field 'parkDetailNavigationBtn'");
    target.parkDetailNavigationBtn = finder.castView(view, R.id.parkDetailNavigationBtn, "field 'parkDetailNavigationBtn'");
  }

  /**
   * Clears the same fields bind set, releasing the view references; afterwards any use of these
   * fields in the delegate sees null.
   */
  @Override public void unbind(T target) {
    target.parkDetailName = null;
    target.parkDetailAppoint = null;
    target.parkDetailCharge = null;
    target.parkDetailTag = null;
    target.parkDetailPrice = null;
    target.parkDetailLeft = null;
    target.parkDetailDist = null;
    target.parkDetailAddress = null;
    target.parkDetailATotal = null;
    target.parkDetailALeft = null;
    target.parkDetailAAppoint = null;
    target.parkDetailFreeTime = null;
    target.parkDetailOffTime = null;
    target.parkDetailTopFree = null;
    target.parkDetailRules = null;
    target.parkDetailAppointBtn = null;
    target.parkDetailNavigationBtn = null;
  }
}
