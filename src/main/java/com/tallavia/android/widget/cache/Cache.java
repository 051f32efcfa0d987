/*
 * Holds shared preference entry constants; APP_STEREOSCOPIC reads and writes a string under a
 * resource-named key.
 */
package com.tallavia.android.widget.cache;

import com.tallavia.android.R;

/**
 * 首选项缓存
 */

public final class Cache {
    public static final CacheEntries.StringCacheEntry APP_STEREOSCOPIC = new CacheEntries.StringCacheEntry(R.string.pref_key_stereoscopic
            , "");
}
