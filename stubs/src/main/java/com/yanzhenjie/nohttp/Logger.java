// Stand-in for NoHttp's Logger (see NoHttp): the debug switch of its request log; the stand-in
// keeps no log.
package com.yanzhenjie.nohttp;

public class Logger {
    public static void setDebug(boolean debug) {
    }
}
