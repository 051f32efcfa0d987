/*
 * Lists weekdays starting from Sunday, with a matching array of Chinese weekday names in the same
 * order.
 */
package com.tallavia.android.util.data;

/**
 * 星期
 */
public enum Week {

    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    /**
     * 按 Calendar.DAY_OF_WEEK - 1 取(0 为星期日)
     */
    public static String[] dayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
}
