/*
 * Null-or-empty checks: null and zero length count as empty, but a blank " " does not.
 */
package com.example.aiuilibrary.util;

public class ValidateHelper {
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
