/*
 * Checks every response for HTTP 401, picks a user message from markers in the response body,
 * posts it as an InvalidLoginEvent on the default EventBus, and always returns the response
 * unchanged.
 */
package com.tallavia.android.interceptor;

import com.widget.lib.event.InvalidLoginEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class InvalidLoginInterceptor implements Interceptor {

    public static final int HTTP_LOGIN_INVALID_CODE = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == HTTP_LOGIN_INVALID_CODE) {
            String message = "登录无效，请重新登录";
            // 读取副本，保留原响应体供后续使用
            String str = response.peekBody(Long.MAX_VALUE).string();
            if(str.contains("invalidToken")){
                message = "登录无效，请重新登录";
            }else if(str.contains("duplicatedLogin")) {
                message = "帐号在别处登录，请重新登录";
            }
            EventBus.getDefault().post(new InvalidLoginEvent(message));
        }
        return response;
    }

}
