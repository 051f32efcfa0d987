/*
 * Shows toasts through one static slot. Each show replaces the reference, so cancelAll reaches
 * only the newest toast, and earlier ones run out on their own.
 */
package com.widget.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts. The last one shown can be cancelled with cancelAll.
 */
public class Tip {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        // The previous toast is not cancelled here.
        sToast = Toast.makeText(context, msg, duration);
        sToast.show();
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    /**
     * Shows msg, or fallback when msg is empty.
     */
    public static void show(Context context, String msg, String fallback) {
        show(context, TextUtils.isEmpty(msg) ? fallback : msg);
    }

    public static void cancelAll() {
        if (sToast != null) {
            sToast.cancel();
            // The slot is cleared so that a second cancelAll does nothing.
            sToast = null;
        }
    }
}
