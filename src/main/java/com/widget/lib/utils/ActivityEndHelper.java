/*
 * Ties a listener to the activity found by unwrapping the given context. The constructor walks the
 * wrapper chain and registers this object with the application for lifecycle callbacks. The
 * destroy callback then matches that one activity by identity, unregisters, and notifies the
 * listener.
 */
package com.widget.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

/**
 * Calls the listener once when the activity behind context is destroyed. A context with no
 * activity behind it is never called back.
 */
public class ActivityEndHelper implements Application.ActivityLifecycleCallbacks {

    public interface OnActivityDestroyListener {
        void onActivityDestroyed();
    }

    private final Activity mActivity;
    private final OnActivityDestroyListener mListener;

    public ActivityEndHelper(Context context, OnActivityDestroyListener listener) {
        mListener = listener;
        // Unwraps until an Activity appears or the chain ends at a context that is no
        // ContextWrapper, so a ContextThemeWrapper around an activity resolves to that activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mActivity = context instanceof Activity ? (Activity) context : null;
        if (mActivity != null) {
            mActivity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity in the app, so only the same instance counts.
        // Unregistering before notifying makes the listener fire at most once.
        if (activity == mActivity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mListener.onActivityDestroyed();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
