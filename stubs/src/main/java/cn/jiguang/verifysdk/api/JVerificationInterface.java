// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api.JVerificationInterface).
// The real one asks the mobile operator for the phone number through native code; here one-tap
// login is not available: checkVerifyEnable answers false, and loginAuth reports failure, so the
// app falls back to SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** The SDK's code for "no login token could be had". */
    private static final int CODE_NO_TOKEN = 6001;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Opens no authorisation page; the listener hears, on the main thread, that it failed. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NO_TOKEN, "一键登录不可用", ""));
    }

    public static void dismissLoginAuthActivity() {
    }
}
