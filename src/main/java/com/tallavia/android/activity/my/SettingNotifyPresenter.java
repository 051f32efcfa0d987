/*
 * Keeps the push and SMS switches in step with a local cache and the server. onCreate shows the
 * cached values (defaulting to 1), attaches the toggle listeners, then asks the server. Server
 * values overwrite both the fields and the cache. Each toggle updates its field and calls submit,
 * which caches and sends both values together. The two fields are the shared state among the
 * listeners, loadData and submit.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.message.PushSwitchEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.SpUtils;

public class SettingNotifyPresenter extends IPresenter<SettingNotifyViewDelegate> {
    /**
     * A value of 1 means on, and a switch is checked only when its value equals 1. Any other value
     * coming from the server shows as off.
     */
    private int mNotifyPush = 1;
    private int mNotifySms  = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        mNotifyPush = SpUtils.getInt("notify_disturb", "notify_disturb_push", 1);
        mNotifySms = SpUtils.getInt("notify_disturb", "notify_disturb_sms", 1);
        // The switches are set before the listeners are attached below, so showing the cached
        // state cannot trigger a submit.
        delegate.slideSwitchPush.setCheckedNoEvent(mNotifyPush == 1);
        delegate.slideSwitchSMS.setCheckedNoEvent(mNotifySms == 1);
        delegate.slideSwitchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNotifyPush = isChecked ? 1 : 0;
                submit();
            }
        });
        delegate.slideSwitchSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNotifySms = isChecked ? 1 : 0;
                submit();
            }
        });


        // Runs after the listeners are attached. If the request fails, the cached values shown
        // above remain.
        loadData();
    }

    @Override public void onStart() {

    }

    @Override public void onResume() {

    }

    @Override public void onPause() {

    }

    @Override public void onStop() {

    }

    @Override public void onDestroy() {

    }

    private void loadData() {
        //免打扰设置
        APIManager.get().getSwitch(new OnLoadDataListener<PushSwitchEntity>() {
            @Override public void onSuccess(PushSwitchEntity pushSwitchEntity) {
                // Server values win over the cache. They are stored straight away, so the next
                // onCreate starts from them.
                mNotifySms = pushSwitchEntity.smsType;
                mNotifyPush = pushSwitchEntity.pushType;
                SpUtils.put("notify_disturb", "notify_disturb_sms", mNotifySms);
                SpUtils.put("notify_disturb", "notify_disturb_push", mNotifyPush);
                delegate.slideSwitchPush.setCheckedNoEvent(mNotifyPush == 1);
                delegate.slideSwitchSMS.setCheckedNoEvent(mNotifySms == 1);
            }

            @Override public void onFailure(String msg) {
            }
        });
    }

    /**
     * The cache is written before the request. When the request fails, the cache and the switches
     * go back to their earlier values.
     */
    private void submit() {
        // The cache still holds the last accepted pair, and these become the rollback values. For
        // example, push cached as 1 is switched off: mNotifyPush becomes 0 and the cache becomes
        // 0. If the request then fails, both go back to 1 and the switch is checked again.
        final int oldPush = SpUtils.getInt("notify_disturb", "notify_disturb_push", 1);
        final int oldSms = SpUtils.getInt("notify_disturb", "notify_disturb_sms", 1);
        SpUtils.put("notify_disturb", "notify_disturb_push", mNotifyPush);
        SpUtils.put("notify_disturb", "notify_disturb_sms", mNotifySms);
        // Both values are sent even when only one switch changed.
        APIManager.get().setSwitch(String.valueOf(mNotifyPush), String.valueOf(mNotifySms), new OnLoadDataListener<Void>() {
            @Override public void onSuccess(Void aVoid) {
            }

            @Override public void onFailure(String msg) {
                mNotifyPush = oldPush;
                mNotifySms = oldSms;
                SpUtils.put("notify_disturb", "notify_disturb_push", mNotifyPush);
                SpUtils.put("notify_disturb", "notify_disturb_sms", mNotifySms);
                delegate.slideSwitchPush.setCheckedNoEvent(mNotifyPush == 1);
                delegate.slideSwitchSMS.setCheckedNoEvent(mNotifySms == 1);
            }
        });
    }

}
