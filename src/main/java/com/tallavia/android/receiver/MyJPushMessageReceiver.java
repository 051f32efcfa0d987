/*
 * Handles JPush callbacks. For each arriving notification it parses the JSON extras into a
 * MessageBean and stamps it with the cached phone and the local arrival time. It then picks a tap
 * target: "reply" pushes set a per-phone feedback flag in preferences and post FeedBackEvent, and
 * all other types are stored through MessageManager. Content containing "已驶入" may also post a
 * throttled HomeRefreshEvent, and finally a system notification is built and shown. Tag, alias and
 * mobile-number results go to TagAliasOperatorHelper before the superclass. The remaining
 * callbacks only log.
 */
package com.tallavia.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tallavia.android.R;
import com.tallavia.android.activity.message.MessageListActvity;
import com.tallavia.android.activity.my.FeedbackActivity;
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.event.FeedBackEvent;
import com.tallavia.android.event.HomeRefreshEvent;
import com.tallavia.android.manager.MessageManager;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息推送
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    String TAG = "MyJPushMessageReceiver";

    /**
     * Milliseconds of the last posted HomeRefreshEvent; it is written only when a refresh is
     * actually posted.
     */
    private static long time = 0L;

    /**
     * Custom (non-notification) messages are only logged; no message is stored and no notification
     * is shown for them.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // A push without extras is dropped entirely: nothing is stored, no event is posted and
        // this method shows no notification.
        if (TextUtils.isEmpty(message.notificationExtras)) {
            return;
        }
        // Owner and time come from this device (cached phone, current clock), not from the push
        // payload.
        MessageBean bean = GsonUtils.fromJson(message.notificationExtras, MessageBean.class);
        bean.setOwnerId(CacheManager.getInstance().getPhone());
        bean.setTime(String.valueOf(System.currentTimeMillis()));
        Log.i("result", "---->PushReceiver extera = " + message.notificationExtras);
        Intent intent;
        // Comparing with the literal first means a null type falls to the else branch, so it is
        // stored and opens the message list.
        if ("reply".equals(bean.getType())) {// 意见反馈消息
            intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("index", 1);
            // 置意见反馈未读消息记录数
            SpUtils.put("feedback_config", CacheManager.getInstance().getPhone() + "feedback_reply_key", 1);
            EventBus.getDefault().post(new FeedBackEvent());
        } else {
            // Every stored push starts with an unread count of 1.
            bean.setUnReadCount(1);
            MessageManager.get().addMessage(bean);
            intent = new Intent(context, MessageListActvity.class);
        }
        // The refresh is keyed on the content text, not the bean type, so a "reply" push can
        // trigger it as well.
        if (!TextUtils.isEmpty(message.notificationContent) && message.notificationContent.contains("已驶入")) {
            // 入场信息更新，5 秒内只刷新一次
            Log.v("result", "入场信息刷新");
            // The window is shared by all receiver instances in the process and starts at 0, so the first match always
            // refreshes. E.g. refresh at 10000 ms, a match at 14000 is skipped, one at 15001
            // refreshes. Skipped pushes are still notified.
            if (System.currentTimeMillis() - time > 5 * 1000) {
                time = System.currentTimeMillis();
                EventBus.getDefault().post(new HomeRefreshEvent());
            }
        }
        // 发通知
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push uses the same channel id, pushReceiverChannel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "pushReceiverChannel");
        // Request code 0 with FLAG_UPDATE_CURRENT makes pushes with equal intents share one
        // PendingIntent, with its extras replaced by the newest ones.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        mBuilder.setSmallIcon(R.mipmap.ic_notify);
        mBuilder.setContentTitle(message.notificationTitle);
        //设置点击后清除
        mBuilder.setAutoCancel(true);
        //设置状态栏的显示的信息
        mBuilder.setTicker(message.notificationTitle);
        mBuilder.setContentText(message.notificationContent);
        mBuilder.setOngoing(true);

        // Shown time is the local arrival time, matching the time stamped on the bean above.
        long when = System.currentTimeMillis();
        mBuilder.setWhen(when);
        //使用全部默认属性（声音、振动、闪光）
        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        Notification notification = mBuilder.build();
        // Assigning replaces every flag the builder set, ongoing included, so only
        // FLAG_AUTO_CANCEL remains and a tap removes the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Reusing the JPush notification id means a later push with the same id replaces this one.
        mNotifyMgr.notify(message.notificationId, notification);
    }

    /**
     * Dismissal, registration and connection callbacks only log and change no state.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    /**
     * Each operation-result callback forwards to the shared TagAliasOperatorHelper first, then
     * lets the superclass handle the same result.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
