/*
 * Binds the settings layout to a SettingViewDelegate. It stores the logout text view in mTvLogout
 * and gives the notify, destroy and about rows debounced click listeners that call the matching
 * delegate methods. findRequiredView fails when the layout lacks one of these ids. unbind clears
 * only mTvLogout; the listeners stay attached to their views.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class SettingViewDelegate$$ViewBinder<T extends SettingViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView checks that logut_textview really is an AlphaTextView before it is stored.
    target.mTvLogout = (AlphaTextView) finder.castView((View)finder.findRequiredView(source, R.id.logut_textview, "field 'mTvLogout'"), R.id.logut_textview, "field 'mTvLogout'");
    View view;
    view = (View)finder.findRequiredView(source, R.id.notify_layout, "method 'onclickNotifylayout'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickNotifylayout();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.destroy_layout, "method 'onclickDestroylayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickDestroylayout();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.aboutus_layout, "method 'onclickAboutlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickAboutlayout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is nulled; the click listeners still hold target.
    target.mTvLogout = null;
  }
}
