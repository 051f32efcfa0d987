package com.widget.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.widget.lib.common.Alib;

import org.greenrobot.eventbus.EventBus;

/**
 * Network state. Each connectivity change posts a NetworkEvent on the default EventBus, from the
 * main thread.
 */
public class AppNetwork {

    private static AppNetwork sInstance;
    private final Context mContext;

    /** One per application context given to Alib (a test host makes a new application per test). */
    public static synchronized AppNetwork get() {
        if (sInstance == null || sInstance.mContext != Alib.getContext()) {
            sInstance = new AppNetwork(Alib.getContext());
        }
        return sInstance;
    }

    private AppNetwork(Context context) {
        mContext = context;
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new NetworkEvent());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class NetworkEvent {
    }
}
