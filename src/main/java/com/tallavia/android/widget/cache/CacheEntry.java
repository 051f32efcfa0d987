/*
 * Base for typed preference entries: remove passes this entry to SharedPrefsUtils, while clearAll
 * calls clear with only the Context.
 */
package com.tallavia.android.widget.cache;

import android.content.Context;

/**
 * 首选项工具类中Entry的缓存抽象子类
 * @param <T>
 */

public abstract class CacheEntry<T> implements SharedPrefsUtils.Entry<T> {
    public void remove(Context context) {
        SharedPrefsUtils.remove(this, context);
    }

    public void clearAll(Context context) {
        SharedPrefsUtils.clear(context);
    }
}
