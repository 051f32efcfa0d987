package com.widget.lib.listener;

/**
 * Result of a data request. Failures with a code arrive at onFailureWithCode, which by default
 * hands the message on to onFailure.
 */
public abstract class OnLoadDataListener<T> {

    public abstract void onSuccess(T data);

    public void onFailure(String msg) {
    }

    public void onFailureWithCode(int code, String msg) {
        onFailure(msg);
    }
}
