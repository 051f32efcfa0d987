/*
 * Splits a distance in metres into a display value and a unit, switching from metres to kilometres
 * at 1000.
 */
package com.tallavia.android.util;

/**
 * 导航距离显示
 */
public class NaviUtil {

    /**
     * 把米数分成数值和单位：不足 1000 米为 {"850", "米"}，否则保留一位小数为 {"1.5", "公里"}
     */
    public static String[] formatKM(int meters) {
        if (meters < 1000) {
            return new String[]{String.valueOf(meters), "米"};
        }
        return new String[]{String.format("%.1f", meters / 1000f), "公里"};
    }
}
