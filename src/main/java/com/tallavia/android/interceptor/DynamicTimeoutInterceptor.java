/*
 * Overrides OkHttp's per-call connect, read and write timeouts with APIManager.OTHER_TIMEOUT
 * seconds for requests whose path HttpDynamicTimeNode flags, and passes every other request on
 * with the client's normal timeouts.
 */
package com.tallavia.android.interceptor;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.util.HttpDynamicTimeNode;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicTimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the path part of the URL is matched, so the host and query string have no effect on
        // which timeout is used.
        boolean isDynamicTime = HttpDynamicTimeNode.getInstace().isDynamicTime(request.url().url().getPath());
        if(isDynamicTime){
            //单独处理部分接口，将超时时间设置为5秒
            return chain.withConnectTimeout(APIManager.OTHER_TIMEOUT, TimeUnit.SECONDS)
                    .withReadTimeout(APIManager.OTHER_TIMEOUT, TimeUnit.SECONDS)
                    .withWriteTimeout(APIManager.OTHER_TIMEOUT, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
