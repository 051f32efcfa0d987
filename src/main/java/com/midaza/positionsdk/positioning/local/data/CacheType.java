/*
 * Plain enum of cache kinds, with no fields or behavior attached.
 */
package com.midaza.positionsdk.positioning.local.data;

public enum CacheType {
//缓存类型shareReferences，数据库，文件，Net网络,Asset建筑信息文件
    SHAREPREFRENCES, DATABASE, FILE, NET,ASSET
}
