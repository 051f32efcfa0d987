// Stand-in for NoHttp's RequestMethod (see NoHttp).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
