/*
 * Pads integers to two digits: 7 becomes "07", 123 stays "123", and any negative number becomes
 * "00".
 */
package com.tallavia.android.util;

/**
 * 字符串处理类
 */
public class StringUtils {

    /**
     * 将数字转换为两位
     */
    public static String fillZero(int num) {
        if (num < 0) {
            return "00";
        }
        return (num < 10) ? String.format("0%1s", num) : String.valueOf(num);
    }
}
