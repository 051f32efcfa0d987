/*
 * Holds byte-size constants and two process-wide ByteArrayPool instances that callers share
 * through static fields.
 */
package com.widget.lib.common;

public class AppPool {

    public static final int BYTE_1k = 1 * 1024;

    public static final int BYTE_512 = 512;

    public static final int BYTE_256 = 256;

    public static final int BYTE_4k = BYTE_1k * 4;

    public static final int BYTE_10k = BYTE_1k * 10;

    public static final int BYTE_20K = BYTE_1k * 20;

    /**
     * The pool is built with 20480 (20 * 1024) when the class loads.
     */
    public static ByteArrayPool sByteArrayPool = new ByteArrayPool(AppPool.BYTE_20K);

    /**
     * The pool is built with 204800, ten times the value given to sByteArrayPool.
     */
    public static ByteArrayPool sLargeByteArrayPool = new ByteArrayPool(BYTE_20K * 10);

}
