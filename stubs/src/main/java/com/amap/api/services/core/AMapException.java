// Stand-in for AMap search's error type and result codes (com.amap.api.services.core.AMapException).
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that went through (found something or not). */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The result code of a request with a missing or invalid parameter. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
