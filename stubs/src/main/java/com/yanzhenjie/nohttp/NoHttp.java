// Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by Maven Central): string
// requests over HttpURLConnection, with only the members this project calls.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static Config sConfig = new Config();

    public static void initialize(Context context, Config config) {
        sConfig = config;
    }

    public static Config getConfig() {
        return sConfig;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    /** Connect and read timeouts, in ms, of every request. */
    public static class Config {
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;

        public Config setConnectTimeout(int timeout) {
            mConnectTimeout = timeout;
            return this;
        }

        public Config setReadTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        public int getConnectTimeout() {
            return mConnectTimeout;
        }

        public int getReadTimeout() {
            return mReadTimeout;
        }
    }
}
