/*
 * Closes a stream quietly: null is ignored, and an IOException from close is swallowed.
 */
package com.widget.lib.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    public static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
