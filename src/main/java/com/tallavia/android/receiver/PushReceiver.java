/*
 * Broadcast receiver that logs each incoming intent action and compares it against three JPush
 * actions: notification received, message received and notification opened. Every branch is empty,
 * so logging is its only effect.
 */
package com.tallavia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 消息推送 - 监听器
 */
public class PushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("result", "---->PushReceiver action = " + intent.getAction());
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            //自定义的消息接收
        } else if (intent.getAction().equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            //自定义的消息接收显示
        } else if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            //点击自定义消息
        }
    }
}
