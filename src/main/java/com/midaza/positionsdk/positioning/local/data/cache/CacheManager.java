/*
 * Cache management class that exposes a log tag and a single cache method taking no arguments.
 */
package com.midaza.positionsdk.positioning.local.data.cache;

/**
 * @ Description 缓存数据管理类
 */

public class CacheManager {
    public static final String TAG = "CacheManager";

    public void cache()
    {

    }
}
