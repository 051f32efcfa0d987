/*
 * Finds the push and SMS switch views by id in the source, casts them to the delegate's fields,
 * and nulls both fields on unbind. A missing id fails during bind.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class SettingNotifyViewDelegate$$ViewBinder<T extends SettingNotifyViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_push, "field 'slideSwitchPush'");
    target.slideSwitchPush = finder.castView(view, R.id.switch_push, "field 'slideSwitchPush'");
    view = finder.findRequiredView(source, R.id.switch_sms, "field 'slideSwitchSMS'");
    target.slideSwitchSMS = finder.castView(view, R.id.switch_sms, "field 'slideSwitchSMS'");
  }

  @Override public void unbind(T target) {
    target.slideSwitchPush = null;
    target.slideSwitchSMS = null;
  }
}
