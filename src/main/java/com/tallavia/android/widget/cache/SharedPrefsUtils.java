/*
 * Static helpers over the app's default SharedPreferences. Each takes an Entry that supplies the
 * key and a default from a Context. The long, boolean and int getters return the default only when
 * the key is absent, and their setters turn null into removal. The string and string-set methods
 * pass the default or value straight to the preferences API. Every write uses apply.
 */
package com.tallavia.android.widget.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * 首选项工具类：按 Entry 的键读写应用默认的 SharedPreferences，没有存值时取 Entry 的默认值。
 */
public final class SharedPrefsUtils {

    /** 一个首选项：键和默认值 */
    public interface Entry<T> {
        /**
         * Called on every read and write, so it must return the same key for a given context each
         * time.
         */
        String getKey(Context context);

        T getDefaultValue(Context context);
    }

    private SharedPrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Long getLong(Entry<Long> entry, Context context) {
        SharedPreferences sp = prefs(context);
        String key = entry.getKey(context);
        // contains is checked first because the primitive getter needs a fallback of its own. This
        // way an absent key gives the entry's default, which may be null.
        return sp.contains(key) ? Long.valueOf(sp.getLong(key, 0L)) : entry.getDefaultValue(context);
    }

    public static void putLong(Entry<Long> entry, Long value, Context context) {
        if (value == null) {
            remove(entry, context);
        } else {
            // apply writes to disk asynchronously; a read right afterward already sees the new
            // value in memory.
            prefs(context).edit().putLong(entry.getKey(context), value).apply();
        }
    }

    public static Boolean getBoolean(Entry<Boolean> entry, Context context) {
        SharedPreferences sp = prefs(context);
        String key = entry.getKey(context);
        return sp.contains(key) ? Boolean.valueOf(sp.getBoolean(key, false)) : entry.getDefaultValue(context);
    }

    public static void putBoolean(Entry<Boolean> entry, Boolean value, Context context) {
        if (value == null) {
            remove(entry, context);
        } else {
            prefs(context).edit().putBoolean(entry.getKey(context), value).apply();
        }
    }

    public static Integer getInt(Entry<Integer> entry, Context context) {
        SharedPreferences sp = prefs(context);
        String key = entry.getKey(context);
        return sp.contains(key) ? Integer.valueOf(sp.getInt(key, 0)) : entry.getDefaultValue(context);
    }

    public static void putInt(Entry<Integer> entry, Integer value, Context context) {
        if (value == null) {
            remove(entry, context);
        } else {
            prefs(context).edit().putInt(entry.getKey(context), value).apply();
        }
    }

    public static String getString(Entry<String> entry, Context context) {
        return prefs(context).getString(entry.getKey(context), entry.getDefaultValue(context));
    }

    public static void putString(Entry<String> entry, String value, Context context) {
        // Unlike the numeric setters, null is passed straight to putString, which the editor
        // treats as removing the key.
        prefs(context).edit().putString(entry.getKey(context), value).apply();
    }

    public static Set<String> getStringSet(Entry<Set<String>> entry, Context context) {
        // The returned set belongs to the preferences store and should not be modified.
        return prefs(context).getStringSet(entry.getKey(context), entry.getDefaultValue(context));
    }

    public static void putStringSet(Entry<Set<String>> entry, Set<String> value, Context context) {
        prefs(context).edit().putStringSet(entry.getKey(context), value).apply();
    }

    public static void remove(Entry<?> entry, Context context) {
        prefs(context).edit().remove(entry.getKey(context)).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the default preferences file, not just the keys reached through an
        // Entry.
        prefs(context).edit().clear().apply();
    }
}
