// Stand-in for the JPush SDK's entry point (cn.jpush.android.api.JPushInterface). The real SDK
// registers the device with the vendor's push server through native code; here nothing registers,
// so the registration id stays empty and no push arrives by itself. init and stopPush are for the
// app's push switch (Utils.initPush / stopPush).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Starts push: with no push server nothing registers. */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** Empty: the device never registered with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Dropped: no server to bind the alias on, so no result comes back either. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
