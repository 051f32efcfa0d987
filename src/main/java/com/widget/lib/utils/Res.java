/*
 * Static shortcuts for resources, pixel conversion, screen size and system values. Each one looks
 * up the context from Alib at the moment it is called.
 */
package com.widget.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.widget.lib.common.Alib;

/**
 * Resources and screen metrics of the application context given to Alib.init.
 */
public class Res {

    public static Resources getResources() {
        return Alib.getContext().getResources();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28 rather than 27.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        // Uses the same rounding with scaledDensity, which follows the user's font-size setting as
        // well as the screen.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Alib.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Alib.getContext(), resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static float getDimen(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getScreenX() {
        // Follows the current orientation, so width and height swap when the device rotates.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenY() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when the system has no such dimension, and that maps to a height
        // of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public static Object getSystemService(String name) {
        return Alib.getContext().getSystemService(name);
    }

    /**
     * The device id, or "" where the system gives none (no permission, no telephony).
     */
    public static String getIMEI() {
        // The broad catch turns a SecurityException, raised when the phone-state permission is
        // missing, into the empty result.
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The manifest's application meta-data value under key, as text, or null.
     */
    public static String getMetaValue(String key) {
        try {
            Context context = Alib.getContext();
            // GET_META_DATA is needed; without it, metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns numeric or boolean meta-data into text, so an integer 5 becomes
            // "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
