// Stand-in for NoHttp's OnResponseListener (see com.yanzhenjie.nohttp.NoHttp): called on the main
// thread with the id given to RequestQueue.add.
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
