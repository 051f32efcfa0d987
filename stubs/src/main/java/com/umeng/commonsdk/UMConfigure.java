// Stand-in for Umeng's common SDK start (com.umeng.commonsdk.UMConfigure): analytics goes to the
// vendor's server, which can't be had here, so init starts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
