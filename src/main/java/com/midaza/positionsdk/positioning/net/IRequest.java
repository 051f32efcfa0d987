/*
 * Network request contract covering init, release and stop, sending a message with or without a
 * listener, and setters for the expiry time, port and URL.
 */
package com.midaza.positionsdk.positioning.net;

import android.content.Context;

/**
 * @ Description 网络访问接口
 */

public interface IRequest {
    void init(Context context);
    boolean release();
    boolean request(String msg);
    boolean request(String msg, OnNetResultListener onNetResultListener);
    void setListener(OnNetResultListener onNetResultListener);
    void setOverdue(int overdueTime);
    void setPort(int port);
    void setUrl(String url);
    boolean stop();
}
