// Stand-in for NoHttp's Logger (see NoHttp): a debug switch for the request log.
package com.yanzhenjie.nohttp;

public class Logger {
    static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
