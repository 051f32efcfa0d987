/*
 * Application object that sets up shared services at process start and keeps a list of live
 * Activities. onCreate publishes the instance first, so the static getters work during the rest of
 * setup. It then initializes Alib, registers the shared LifecycleManager, creates the update
 * manager and builds the notification channels. Activities enter and leave the list only through
 * addActivity and removeActivity. getToActivity, hasActivity, killActivity and killAll read the
 * list or close Activities from it.
 */
package com.tallavia.android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tallavia.android.manager.AppUpdateManager;
import com.tallavia.android.manager.LifecycleManager;
import com.widget.lib.common.Alib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用：给库 Alib 它的 context，登记生命周期，保存页面栈，建通知渠道。
 * 第三方 SDK 要等用户同意隐私协议后由 SplashActivity.initSDK 启动。
 */
public class AppContext extends Application {

    private static AppContext sInstance;
    /**
     * Static and final, so the one callbacks object registered in onCreate is the one getLifecycle
     * returns.
     */
    private static final LifecycleManager sLifecycle = new LifecycleManager();

    /**
     * 已创建且未销毁的页面，按创建顺序
     */
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * 当前城市的车牌省份简称，输入车牌时预填
     */
    public String cityShort;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Alib.init(this);
        registerActivityLifecycleCallbacks(sLifecycle);
        AppUpdateManager.get().create(this);
        createNotificationChannels();
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("pushReceiverChannel", "消息通知", NotificationManager.IMPORTANCE_HIGH));
            nm.createNotificationChannel(new NotificationChannel("updateManagerChannel", "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static AppContext getApplication() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static LifecycleManager getLifecycle() {
        return sLifecycle;
    }

    /**
     * 压缩图片等临时文件的目录，不存在时新建
     */
    public static String getPath() {
        File dir = new File(sInstance.getCacheDir(), "image");
        // The mkdirs result is ignored, so an existing directory causes no error.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 最后加入栈的页面，栈空时为 null
     */
    public Activity getToActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Exact class match: a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭栈中该类的所有页面
     */
    public void killActivity(Class<?> cls) {
        // Iterates a copy because matches are removed from mActivities inside the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public void killAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Cleared here in one step rather than per Activity, so the list is empty as soon as
        // killAll returns.
        mActivities.clear();
    }
}
