// Stand-in for NoHttp's Request (see com.yanzhenjie.nohttp.NoHttp): url, method and a JSON body.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public class Request<T> {
    final String mUrl;
    final RequestMethod mMethod;
    String mBody;
    volatile boolean mCanceled;

    public Request(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public void setDefineRequestBodyForJson(String json) {
        mBody = json;
    }
}
