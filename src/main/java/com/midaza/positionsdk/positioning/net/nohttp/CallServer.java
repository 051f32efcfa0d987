/*
 * Process-wide wrapper around one NoHttp RequestQueue, reached through get. init must be called
 * before add, cancelAll, cancelBySign or stopAll, because only init creates the queue, and calling
 * init again replaces the queue with a new one.
 */
package com.midaza.positionsdk.positioning.net.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * @ Description 封装了NoHttp的请求队列
 */

public class CallServer {
    private static CallServer sInstance = null;
    private RequestQueue requestQueue;
    private CallServer() {

    }

    public static synchronized CallServer get() {
        if (sInstance == null) {
            synchronized (CallServer.class) {
                if (sInstance == null) {
                    sInstance = new CallServer();
                }
            }
        }
        return sInstance;
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> callback) {
        // The what value is handed back to each callback of that request, which lets NoHttpRequest
        // match responses to its pending ids.
        requestQueue.add(what, request, callback);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void init(Context context) {
        requestQueue = NoHttp.newRequestQueue();
        // Connect and read timeouts are both 30 * 1000 = 30000 milliseconds, set through NoHttp's
        // global configuration.
        NoHttp.initialize(context, new NoHttp.Config().setConnectTimeout(30 * 1000).setReadTimeout(30 * 1000));
        Logger.setDebug(true);
    }

    public void stopAll() {
        requestQueue.stop();
    }
}
