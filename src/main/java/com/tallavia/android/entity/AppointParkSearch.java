/*
 * One reservation car-park search hit with id, name, city and area. It is Serializable, so it can
 * be put into an Intent or Bundle.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 预约车场搜索结果
 */
public class AppointParkSearch implements Serializable {

    private long id;
    private String name;
    private String cityName;
    private String areaName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }
}
