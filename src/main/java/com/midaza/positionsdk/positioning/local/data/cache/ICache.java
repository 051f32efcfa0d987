/*
 * Keyed cache contract: init with a Context, store a T under a key, and read a K back.
 */
package com.midaza.positionsdk.positioning.local.data.cache;

import android.content.Context;

public interface ICache<T,K> {

    void init(Context context);
    void cache(String key, T t);
    K get(String key);
}
