/*
 * Typed preference entries, one per value kind (long, boolean, integer, string, string set), each
 * pairing a string-resource key id with a fixed default. getKey resolves the key through the
 * supplied Context on every call, so the resource id must exist in that Context's resources.
 * getValue and putValue hand the entry itself, not a raw key, to the matching typed
 * SharedPrefsUtils call. remove and clearAll come from CacheEntry.
 */
package com.tallavia.android.widget.cache;

import android.content.Context;

import java.util.Set;

/**
 * 首选项缓存中的Entry的具体实现
 */

public class CacheEntries {
    /**
     * a entry store a long value
     */
    public static class LongCacheEntry extends CacheEntry<Long> {
        /**
         * Resource id of the preference key string; it is resolved only when getKey is called, not
         * at construction.
         */
        private int keyResId;
        /**
         * Returned as-is by getDefaultValue; being a boxed Long, it may be null.
         */
        private Long defaultValue;

        public LongCacheEntry(int keyResId, Long defaultValue) {
            this.keyResId = keyResId;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getKey(Context context) {
            // Looked up on each call, so a Context is required, and the key follows that Context's
            // current resources.
            return context.getString(keyResId);
        }

        @Override
        public Long getDefaultValue(Context context) {
            return defaultValue;
        }

        public Long getValue(Context context) {
            // Passes this entry, so SharedPrefsUtils gets both the key and the default through the
            // Entry interface rather than as separate arguments.
            return SharedPrefsUtils.getLong(this, context);
        }

        public void putValue(Long value, Context context) {
            // Writes under the same resource-derived key that getValue reads.
            SharedPrefsUtils.putLong(this, value, context);
        }
    }

    /**
     * a entry store a Boolean value
     */
    public static class BooleanCacheEntry extends CacheEntry<Boolean> {
        private int keyResId;
        /**
         * Boxed, so a null default is possible and is passed on unchanged.
         */
        private Boolean defaultValue;

        public BooleanCacheEntry(int keyResId, Boolean defaultValue) {
            this.keyResId = keyResId;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getKey(Context context) {
            return context.getString(keyResId);
        }

        @Override
        public Boolean getDefaultValue(Context context) {
            return defaultValue;
        }

        public Boolean getValue(Context context) {
            // Same pattern as the other entries: the typed getBoolean call receives this entry.
            return SharedPrefsUtils.getBoolean(this, context);
        }

        public void putValue(Boolean value, Context context) {
            SharedPrefsUtils.putBoolean(this, value, context);
        }
    }

    /**
     * a entry store a Integer value
     */
    public static class IntegerCacheEntry extends CacheEntry<Integer> {
        private int keyResId;
        /**
         * Boxed Integer default; getDefaultValue returns it without conversion.
         */
        private Integer defaultValue;

        public IntegerCacheEntry(int keyResId, Integer defaultValue) {
            this.keyResId = keyResId;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getKey(Context context) {
            return context.getString(keyResId);
        }

        @Override
        public Integer getDefaultValue(Context context) {
            return defaultValue;
        }

        public Integer getValue(Context context) {
            // Reads through getInt with this entry, so the key and default come from this object.
            return SharedPrefsUtils.getInt(this, context);
        }

        public void putValue(Integer value, Context context) {
            SharedPrefsUtils.putInt(this, value, context);
        }
    }

    /**
     * a entry store a String value
     */
    public static class StringCacheEntry extends CacheEntry<String> {
        private int keyResId;
        /**
         * Default handed back unchanged by getDefaultValue.
         */
        private String defaultValue;

        public StringCacheEntry(int keyResId, String defaultValue) {
            this.keyResId = keyResId;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getKey(Context context) {
            return context.getString(keyResId);
        }

        @Override
        public String getDefaultValue(Context context) {
            return defaultValue;
        }

        public String getValue(Context context) {
            // Read goes through getString with this entry as the source of key and default.
            return SharedPrefsUtils.getString(this, context);
        }

        public void putValue(String value, Context context) {
            SharedPrefsUtils.putString(this, value, context);
        }
    }

    /**
     * a entry store a String set value
     */
    public static class StringSetCacheEntry extends CacheEntry<Set<String>> {
        private int keyResId;
        private Set<String> defaultValue;

        /**
         * Only delegates to CacheEntry.remove; behaviour is unchanged.
         */
        @Override
        public void remove(Context context) {
            super.remove(context);
        }

        @Override
        public void clearAll(Context context) {
            // Delegates to CacheEntry.clearAll, which calls SharedPrefsUtils.clear with only the
            // Context, so it is not tied to this entry's key.
            super.clearAll(context);
        }

        public StringSetCacheEntry(int keyResId, Set<String> defaultValue) {
            this.keyResId = keyResId;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getKey(Context context) {
            return context.getString(keyResId);
        }

        @Override
        public Set<String> getDefaultValue(Context context) {
            // Returns the same Set instance passed to the constructor, so a caller that modifies
            // the returned set also changes the default seen by later calls.
            return defaultValue;
        }

        public Set<String> getValue(Context context) {
            return SharedPrefsUtils.getStringSet(this, context);
        }

        public void putValue(Set<String> value, Context context) {
            // The given set is handed straight to putStringSet.
            SharedPrefsUtils.putStringSet(this, value, context);
        }
    }
}
