/*
 * L.e accepts a message and returns without using it.
 */
package com.tallavia.android.util;

public class L {
    public static void e(String msg) {
    }
}
