/*
 * Wraps android.util.Log with one static switch, true by default, that gates every level for the
 * whole process.
 */
package com.midaza.positionsdk.positioning.utils;

import android.util.Log;

/**
 * SDK 日志，setIsDebug(false) 后不再输出
 */
public class CLog {
    private static boolean sIsDebug = true;

    /**
     * Affects all later calls from any class, since the flag is static.
     */
    public static void setIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (sIsDebug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sIsDebug) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sIsDebug) Log.e(tag, msg);
    }
}
