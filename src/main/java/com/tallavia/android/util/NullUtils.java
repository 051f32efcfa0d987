/*
 * Adds a boxed negation of the library's isEmpty for strings to the inherited empty checks.
 */
package com.tallavia.android.util;

/**
 * 判空工具：即库的 com.widget.lib.utils.NullUtils
 */
public class NullUtils extends com.widget.lib.utils.NullUtils {

    /**
     * 返回 Boolean：有调用方在结果上调用 booleanValue()
     */
    public static Boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
