package com.widget.lib.utils;

import android.util.Log;

/**
 * Log lines under one tag; with args, msg is a String.format pattern.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void v(String msg, Object... args) {
        Log.v(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /**
     * A JSON text as it is, any other object as its JSON.
     */
    public static void json(Object json) {
        Log.d(TAG, json instanceof String ? (String) json : GsonUtils.toJson(json));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
