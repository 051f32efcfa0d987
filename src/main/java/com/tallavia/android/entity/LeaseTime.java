/*
 * Holds one rental time slot of a parking space. Only onStatus has a setter, so the other fields
 * keep Java defaults (0 or null) unless reflection fills them.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 车位出租时段
 */
public class LeaseTime implements Serializable {

    private int id;
    private String beginTime; // HH:mm
    private String endTime; // HH:mm
    /**
     * Example: "1,3,5" split on commas gives days 1, 3 and 5.
     */
    private String weekRepeat; // 1-7，逗号分隔
    private String weekRepeatStr;
    private int onStatus; // 1 开启

    public int getId() {
        return id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWeekRepeat() {
        return weekRepeat;
    }

    public String getWeekRepeatStr() {
        return weekRepeatStr;
    }

    public int getOnStatus() {
        return onStatus;
    }

    public void setOnStatus(int onStatus) {
        this.onStatus = onStatus;
    }
}
