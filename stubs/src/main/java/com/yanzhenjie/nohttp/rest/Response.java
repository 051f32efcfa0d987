// Stand-in for NoHttp's Response (see com.yanzhenjie.nohttp.NoHttp): the body or the failure.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T mResult;
    private final Exception mException;

    Response(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}
