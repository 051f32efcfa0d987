/*
 * Configures Glide through its annotated app module, replacing the default in-memory cache with a
 * larger LRU cache.
 */
package com.tallavia.android.manager;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class YourAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB limit.
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 100));
    }
}
