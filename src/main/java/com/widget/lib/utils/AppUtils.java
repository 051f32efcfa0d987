package com.widget.lib.utils;

import java.util.regex.Pattern;

public class AppUtils {

    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    private static long sLastClickTime;

    /**
     * True for a second click within 500 ms of the last one.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    /**
     * A mainland plate: province, letter, then 5 characters (6 for new energy).
     */
    public static boolean isCarNumberNo(String plateNo) {
        return plateNo != null && PLATE.matcher(plateNo).matches();
    }
}
