/*
 * Callback for a network request: the body text on success, no detail on failure.
 */
package com.midaza.positionsdk.positioning.net;

/**
 * 网络请求结果回调
 */
public interface OnNetResultListener {
    void onSuccess(String result);

    void onFailed();
}
