/*
 * Holds one place-search history entry, a title and a LatLonPoint. Both are set once by the
 * constructor, and there are no setters.
 */
package com.tallavia.android.entity;

import com.amap.api.services.core.LatLonPoint;

/**
 * 地点搜索历史
 */
public class SearchItemEntity {

    private String title; // 名称\n城市区县
    private LatLonPoint latLonPoint;

    public SearchItemEntity(String title, LatLonPoint latLonPoint) {
        this.title = title;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
