// Stand-in for the vendor indoor map SDK's string helper (com.zalvania.mapsdk.utils; the SDK is
// native and not served).
package com.zalvania.mapsdk.utils;

public class StringUtil {

    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }
}
