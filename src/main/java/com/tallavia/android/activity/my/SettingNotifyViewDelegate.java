/*
 * View side of notification settings. It inflates the notification layout and exposes the push and
 * SMS switches, which SettingNotifyPresenter reads and drives.
 */
package com.tallavia.android.activity.my;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingNotifyViewDelegate extends ViewDelegate {
    //短信与推送开关
    @Bind(R.id.switch_sms) SwitchButton slideSwitchSMS;
    @Bind(R.id.switch_push) SwitchButton slideSwitchPush;

    @Override public int getRootLayoutID() {
        return R.layout.activity_setting_notify;
    }

    @Override public void initWidget() {
        super.initWidget();
    }



}
