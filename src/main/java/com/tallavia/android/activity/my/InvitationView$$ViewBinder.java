/*
 * Binds the invitation screen's views from the layout into the target's fields and sends clicks on
 * the close icon, rule image and confirm text to the target's single onClick handler. bind must
 * run before the target uses those fields. unbind nulls the same six fields so the target no
 * longer holds the view hierarchy. Each lookup is required, so a layout missing any of these ids
 * fails at bind time with the quoted field description.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class InvitationView$$ViewBinder<T extends InvitationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the target, and
    // InvitationView.onClick adds its own fast-click guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner is bound without a listener; only the close icon, rule image and confirm text
    // forward clicks.
    target.mImgBanner = finder.castView(finder.findRequiredView(source, R.id.img_banner, "field 'mImgBanner'"), R.id.img_banner, "field 'mImgBanner'");
    view = finder.findRequiredView(source, R.id.img_rule, "field 'mImgRule' and method 'onClick'");
    target.mImgRule = finder.castView(view, R.id.img_rule, "field 'mImgRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = finder.castView(finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'recyclerView'"), R.id.rv_data, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.mIvClose = null;
    target.mImgBanner = null;
    target.mImgRule = null;
    target.mTvOk = null;
    target.noData = null;
    target.recyclerView = null;
  }
}
