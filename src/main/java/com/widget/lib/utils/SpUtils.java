/*
 * Reads and writes SharedPreferences files named per call. put picks the typed setter by the
 * value's class, and getObject and getObject2 read back the JSON that put stores for all other
 * types.
 */
package com.widget.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.widget.lib.common.Alib;

import java.lang.reflect.Type;

/**
 * SharedPreferences by file name. Strings and primitives are stored as such, other objects as
 * JSON; null removes the key.
 */
public class SpUtils {

    private static SharedPreferences sp(String file) {
        return Alib.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(String file, String key, Object value) {
        // Each put opens its own editor, so one call changes one key.
        SharedPreferences.Editor editor = sp(file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, GsonUtils.toJson(value));
        }
        // apply updates memory at once and writes the file in the background, returning no result.
        editor.apply();
    }

    public static int getInt(String file, String key, int defValue) {
        return sp(file).getInt(key, defValue);
    }

    public static String getString(String file, String key, String defValue) {
        return sp(file).getString(key, defValue);
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return sp(file).getBoolean(key, defValue);
    }

    public static <T> T getObject(String file, String key, Class<T> clazz) {
        // A key stored as a non-string, for example by put with an Integer, makes getString throw
        // ClassCastException.
        String json = sp(file).getString(key, null);
        return json == null ? null : GsonUtils.fromJson(json, clazz);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;ArrayList&lt;X&gt;&gt;(){}.getType().
     */
    public static <T> T getObject2(String file, String key, Type type) {
        String json = sp(file).getString(key, null);
        // The explicit type argument carries T through to the package-private Type overload.
        return json == null ? null : GsonUtils.<T>fromJson(json, type);
    }
}
