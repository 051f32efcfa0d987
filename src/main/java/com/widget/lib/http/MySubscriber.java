package com.widget.lib.http;

import com.widget.lib.listener.OnLoadDataListener;

import rx.Subscriber;

/**
 * Hands a request's result to an OnLoadDataListener: data to onSuccess, a backend error code to
 * onFailureWithCode(code, msg), any other error (network, parsing) to
 * onFailureWithCode(CODE_ERROR, a readable message).
 */
public class MySubscriber<T> extends Subscriber<T> {

    public static final int CODE_ERROR = -1;

    private final OnLoadDataListener<T> mListener;

    public MySubscriber(OnLoadDataListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onNext(T t) {
        mListener.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpResultFunc.ApiException) {
            mListener.onFailureWithCode(((HttpResultFunc.ApiException) e).getCode(), e.getMessage());
        } else {
            mListener.onFailureWithCode(CODE_ERROR, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void onCompleted() {
    }
}
