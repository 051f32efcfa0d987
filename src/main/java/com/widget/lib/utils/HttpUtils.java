/*
 * Helpers for request logging: an OkHttp body read back as text, and a random id for tracing.
 */
package com.widget.lib.utils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.RequestBody;
import okio.Buffer;

public class HttpUtils {

    /**
     * The body's bytes as UTF-8 text; "" for no body.
     */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            // Serialises the whole body into memory; readUtf8 then drains the buffer as one
            // string.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getTraceId() {
        // A random UUID without its four hyphens, leaving 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
