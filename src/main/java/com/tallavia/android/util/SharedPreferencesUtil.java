/*
 * Wraps one SharedPreferences file opened in private mode. It offers typed getters that take a
 * default and typed setters. String values can also be stored through the DesUtils encrypt and
 * decrypt pair. getInstance keeps one lazily created instance built from the first Context it is
 * given. Every setter commits synchronously, while removeKey applies asynchronously.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * The Context passed on the first call is the one kept; contexts passed on later calls are
     * ignored.
     */
    public static SharedPreferencesUtil getInstance(Context context) {

        if (sharedPreferencesUtil == null) {
            sharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return sharedPreferencesUtil;
    }

    private SharedPreferences sharedPreferences;

    private Context context;

    /**
     * The constructor is public, so callers can also create separate instances that read and write
     * the same file.
     */
    public SharedPreferencesUtil(Context context) {
        this.context = context;

        sharedPreferences = context.getSharedPreferences("miuxee",
                Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String str, boolean value) {
        return sharedPreferences.getBoolean(str, value);
    }

    public float getFloat(String str, float value) {
        return sharedPreferences.getFloat(str, value);
    }

    public int getInt(String str, int value) {
        return sharedPreferences.getInt(str, value);
    }

    /**
     * The value is boxed into Long, although the stored value is a primitive long.
     */
    public Long getLong(String str, long value) {
        return sharedPreferences.getLong(str, value);
    }

    public String getString(String str, String def) {
        return (sharedPreferences.getString(str, def));
    }

    public String getString(String str) {
        return getString(str, "");
    }

    /**
     * A missing key passes "" to DesUtils.decrypt rather than skipping the decryption.
     */
    public String getDecryptString(String str) {
        return DesUtils.decrypt(sharedPreferences.getString(str, ""));
    }

    public void putBoolean(String str, boolean value) {
        // commit writes on the calling thread, and its boolean success result is discarded.
        sharedPreferences.edit().putBoolean(str, value).commit();
    }

    public void putFloat(String str, float value) {
        sharedPreferences.edit().putFloat(str, value).commit();
    }

    public void putInt(String str, int value) {
        sharedPreferences.edit().putInt(str, value).commit();
    }

    public void setLong(String str, long value) {
        sharedPreferences.edit().putLong(str, value).commit();
    }

    public void setString(String str, String value) {
        sharedPreferences.edit().putString(str, value).commit();
    }

    public void setEncryptString(String str, String value) {
        sharedPreferences.edit().putString(str, DesUtils.encrypt(value)).commit();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void removeKey(String key) {
        // Unlike the setters, removal uses apply, so the disk write finishes later in the
        // background.
        sharedPreferences.edit().remove(key).apply();
    }

}
