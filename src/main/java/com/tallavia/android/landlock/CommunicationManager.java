package com.tallavia.android.landlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.landlock.profile.HostAppService;

/**
 * The screens' side of the lease lock link: hands their commands to HostAppService and tells
 * whether the lock is connected. The service broadcasts what the lock reports; a change of the
 * link goes out as ACTION_CONNECTION_STATE_CHANGE with "extra.connection_state_new".
 */
public class CommunicationManager {

    public static final String ACTION_CONNECTION_STATE_CHANGE = "action.CONNECTION_STATE_CHANGE";
    public static final String EXTRA_CONNECTION_STATE_NEW = "extra.connection_state_new";

    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECT_FAILED = 3;
    public static final int STATE_DISCONNECTED = 4;

    private static CommunicationManager instance;

    private volatile boolean mConnected;

    public static synchronized CommunicationManager getInstance() {
        if (instance == null) {
            instance = new CommunicationManager();
        }
        return instance;
    }

    public boolean isBLEConnectted() {
        return mConnected;
    }

    public void setBLEConnectted(boolean connected) {
        mConnected = connected;
    }

    public void sendBLEEvent(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendBLEEvent(context, intent);
    }

    /**
     * The intent's action names the command (e.g. "action.CHECKING_PASSWORD",
     * "action.SEND_BUTTON_EVENT"); its extras are the command's values.
     */
    public void sendBLEEvent(Context context, Intent intent) {
        intent.setClass(context, HostAppService.class);
        context.startService(intent);
    }
}
