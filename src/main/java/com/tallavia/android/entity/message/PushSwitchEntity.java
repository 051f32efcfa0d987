/*
 * Two public int settings for push delivery mode and SMS reminders.
 */
package com.tallavia.android.entity.message;

public class PushSwitchEntity {
     public int pushType;//推送方式
     public int smsType;//短信提醒
}
