/*
 * Enumerates date and time pattern strings in SimpleDateFormat syntax, each returned by getValue;
 * EEE prints the weekday name in the formatter's locale.
 */
package com.tallavia.android.util.data;

/**
 * 日期格式
 */
public enum DateStyle {

    YYYY_MM("yyyy-MM"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_DDD_HH("yyyy-MM-dd EEE HH:mm"),
    YYYY_MM_DD_EN("yyyy/MM/dd"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    MM_DD_HH_MM_SS("MM-dd HH:mm:ss"),
    MM_DD_HH_MM_CN("MM月dd日 HH:mm"),
    HH_MM("HH:mm"),
    HH_MM_SS("HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
