/*
 * Tracks activity lifecycles for the whole application: it keeps the live activities in creation
 * order and the resumed ones in resume order, and it counts starts, stops, resumes and pauses.
 * From these it answers which activity is current and whether the app is visible or in the
 * foreground. Each callback updates the state first and then forwards to the optional listener,
 * and resume and pause are also passed to MobclickAgent.
 */
package com.tallavia.android.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.widget.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * mActivities holds activities from creation until they are destroyed; mForeground holds them
     * from resume until pause.
     */
    private List<Activity> mActivities = new ArrayList<Activity>();
    private List<Activity> mForeground = new ArrayList<Activity>();
    private int mStarted;
    private int mStopped;
    private int mResumed;
    private int mPaused;
    private LifecycleListener mLifecycleListener;
    public void setLifecycleListener(LifecycleListener listener) {
        mLifecycleListener = listener;
    }
    public interface LifecycleListener {
        void onActivityCreated(Activity activity);
        void onActivityDestroyed(Activity activity);
        void onActivityStarted(Activity activity);
        void onActivityStopped(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
    }

    /**
     * Returns the most recently created activity that is still alive, and throws
     * IndexOutOfBoundsException when the list is empty.
     */
    public Activity getCurrentActivity() {
        return mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v("result", "activity==" + activity.getClass().getName());
        mActivities.add(activity);
        if(mLifecycleListener != null){
            mLifecycleListener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both branches increment; equal counts before the increment mean this is the first start
        // after every activity stopped, which is logged as Foreground.
        if (mStarted == mStopped) {
            Logger.i("Foreground");
            mStarted++;
        } else {
            mStarted++;
        }

        if(mLifecycleListener != null){
            mLifecycleListener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed++;
        mForeground.add(activity);
        MobclickAgent.onResume(activity);
        if(mLifecycleListener != null){
            mLifecycleListener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mPaused++;
        mForeground.remove(activity);
        MobclickAgent.onPause(activity);
        if(mLifecycleListener != null){
            mLifecycleListener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStopped++;
        // Equal counts after the increment mean every started activity has stopped, so the app has
        // gone to the background.
        if (mStarted == mStopped) {
            Logger.i( "background");
        }
        if(mLifecycleListener != null){
            mLifecycleListener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        if(mLifecycleListener != null){
            mLifecycleListener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * For example, 3 starts and 2 stops leave one activity visible, so this returns true.
     */
    public boolean isVisible() {
        return mStarted > mStopped;
    }

    public boolean isForeground() {
        return mResumed > mPaused;
    }

    /**
     * Looks only at the earliest resumed activity that has not paused and needs the exact class,
     * so a subclass does not match.
     */
    public boolean isForeground(Class<?> clz) {
        if (mForeground.size() == 0) {
            return false;
        }
        if (mForeground.get(0).getClass().equals(clz)) {
            return true;
        }
        return false;
    }

    /**
     * A value holder that carries a single visibility flag.
     */
    public static class AppLifeEvent {
        private boolean mIsVisible;
        public AppLifeEvent(boolean isVisible) {
            mIsVisible = isVisible;
        }
        public boolean isVisible() {
            return mIsVisible;
        }
    }
}
