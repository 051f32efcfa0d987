/*
 * Null-safe emptiness and null checks for text, collections, maps and arrays. Each one answers for
 * null instead of throwing.
 */
package com.widget.lib.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks.
 */
public class NullUtils {

    public static boolean isEmpty(CharSequence s) {
        // The null test comes first, so length is never called on null. A text made only of spaces
        // is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return m != null && !m.isEmpty();
    }

    public static boolean isNotEmpty(Object[] a) {
        return a != null && a.length > 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
