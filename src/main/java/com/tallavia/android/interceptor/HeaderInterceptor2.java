/*
 * Adds timestamp, trace id and signature headers to each outgoing request. For POSTs that are not
 * multipart, and only while user info is cached, it also appends phone and auth form fields to a
 * non-JSON body. The signature is an MD5 over user credentials when logged in and the path is not
 * whitelisted, and over a guest extra value otherwise. After the headers are built, checkUserInfo
 * may start an asynchronous token refresh, at most once every 30 seconds, which updates the auth
 * in CacheManager for later requests.
 */
package com.tallavia.android.interceptor;

import android.text.TextUtils;

import com.tallavia.android.AppContext;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.HttpWhiteNode;
import com.tallavia.android.util.Utils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.HttpUtils;
import com.widget.lib.utils.Md5;
import com.widget.lib.utils.TimeUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设置请求的头和参数
 */
public class HeaderInterceptor2 implements Interceptor {

    /**
     * Time of the last token-expiry check in epoch milliseconds; starting at 0 lets the first
     * check run at once.
     */
    private long refreshTime = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        FormBody formBody = null;
        // Multipart uploads and non-POST methods never get the extra phone and auth fields.
        if(!(request.body() instanceof MultipartBody) && "POST".equalsIgnoreCase(request.method())) {
            if (CacheManager.getInstance().getUserInfo() != null) {
                formBody = new FormBody.Builder().add("phone", CacheManager.getInstance().getUserInfo().getPhone())
                        .add("auth", CacheManager.getInstance().getAuth()).build();
            }
        }
        String body = HttpUtils.bodyToString(request.body());
        String formBodyStr = "";
        // Bodies starting with { or [ are treated as JSON and get no form fields, so formBodyStr
        // stays empty and the original body is sent unchanged.
        if(!body.startsWith("{") && !body.startsWith("[")){
            formBodyStr = HttpUtils.bodyToString(formBody);
        }
        // Example: body a=1 and form phone=x&auth=y join to a=1&phone=x&auth=y; the & is inserted
        // only when both parts are non-empty.
        String bodyStr = body + ((!TextUtils.isEmpty(body) && !TextUtils.isEmpty(formBodyStr)) ? "&" : "") + formBodyStr;
        Request.Builder builder = request.newBuilder();
        String traceId = HttpUtils.getTraceId();
        String timeStamp = TimeUtil.getCurrentTime("yyyyMMddHHmmssSSS");
        // The signed api is the full URL with HOST_URL stripped, so any query parameters are part
        // of what gets signed.
        String url = request.url().toString().replace(APIManager.HOST_URL, "");
        // With an empty combined body the trace id doubles as extra; any non-empty body uses the
        // fixed extra value.
        String extra = TextUtils.isEmpty(bodyStr) ? traceId : "default_extra";
        builder.addHeader("TIMESTAMP", timeStamp);
        builder.addHeader("TRACE_ID", traceId);
        if(CacheManager.getInstance().isLogin() && !HttpWhiteNode.getInstace().isWhite(request.url().url().getPath())) {
            builder.addHeader("USER_ID", CacheManager.getInstance().getUserId());
            builder.addHeader("TOKEN", CacheManager.getInstance().getAuth());
            builder.addHeader("SIGN", getSign(traceId, timeStamp, url));
        } else {
            builder.addHeader("APPVERSION", Utils.getVersionCode(AppContext.getContext()) + "");
            builder.addHeader("EXTRA", extra);
            builder.addHeader("SIGN", getGuestSign(extra, timeStamp, traceId, url));
        }
        checkUserInfo();
        if(!TextUtils.isEmpty(formBodyStr)){
            // The merged string replaces the original body, is sent as a POST and is labelled
            // form-url-encoded UTF-8.
            return chain.proceed(builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyStr)).build());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Logged-in signature: the user id, auth, timestamp, trace id, api and salt are joined with
     * underscores and MD5-hashed. The auth is read again here, so the token cached at signing time
     * is used.
     */
    private String getSign(String traceId, String timeStamp, String api){
        String sign =  CacheManager.getInstance().getUserId() + "_" + CacheManager.getInstance().getAuth() + "_" + timeStamp + "_" + traceId + "_" + api + "_YOUR_USER_SIGN_SALT";
        return Md5.md5(sign);
    }

    private String getGuestSign(String extra, String timeStamp, String traceId, String url){
        // Guest signature: the same scheme without user data, with the EXTRA header value in
        // front.
        String sign = extra + "_" + timeStamp + "_" + traceId + "_" + url + "_YOUR_GUEST_SIGN_SALT";
        return Md5.md5(sign);
    }

    //检测token是否即将过期
    private synchronized void checkUserInfo(){
        // Synchronized so concurrent requests share one refreshTime. It returns early when no user
        // is cached or when the last check was under 30 seconds ago.
        if(CacheManager.getInstance().getUserInfo() == null || System.currentTimeMillis() - refreshTime < 30000){
            return;
        }
        // The timestamp is set before the expiry test, so the 30-second throttle applies even when
        // no refresh turns out to be needed.
        refreshTime = System.currentTimeMillis();
        // Remaining life in ms is the stored time plus expire seconds, minus now. Example: time
        // 1,000,000 and expire 600 give an expiry of 1,600,000; at 1,400,000 leftTime is 200,000,
        // which is under 300,000, so a refresh starts.
        long leftTime = CacheManager.getInstance().getTime() + CacheManager.getInstance().getExpire() * 1000 - System.currentTimeMillis();
        if(leftTime > 0 && leftTime < 300000){ //token有效期小于5分钟并且大于0时进行刷新token
            APIManager.get().refreshToken(new OnLoadDataListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {
                    // The new token only affects requests signed after this callback runs; a
                    // failure leaves the old auth in place.
                    String token = data.get("auth");
                    CacheManager.getInstance().setAuth(token);
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }
}
