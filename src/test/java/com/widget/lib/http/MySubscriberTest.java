/*
 * Feeds HttpResult envelopes, parsed by Gson, through HttpResultFunc and MySubscriber into one
 * listener that logs every callback in order. A single assertion therefore checks both which
 * callbacks ran and their sequence. No scheduler is set, so each Rx chain runs on the calling
 * thread before the next line.
 */
package com.widget.lib.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.listener.OnLoadDataListener;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MySubscriberTest {

    private final List<String> calls = new ArrayList<>();

    private final OnLoadDataListener<String> listener = new OnLoadDataListener<String>() {
        @Override
        public void onSuccess(String data) {
            calls.add("success " + data);
        }

        @Override
        public void onFailure(String msg) {
            calls.add("failure " + msg);
        }

        @Override
        public void onFailureWithCode(int code, String msg) {
            calls.add("code " + code);
            // Calling super keeps the base listener's own handling, which the expected log shows
            // as the failure line right after each code line.
            super.onFailureWithCode(code, msg);
        }
    };

    private void answer(String json) {
        // The anonymous TypeToken keeps the generic argument, so Gson reads data as a String.
        HttpResult<String> result = new Gson().fromJson(json, new TypeToken<HttpResult<String>>() {
        }.getType());
        Observable.just(result).map(new HttpResultFunc<String>()).subscribe(new MySubscriber<>(listener));
    }

    /** code 200 gives the data; another code, or a network error, reaches onFailureWithCode and then onFailure. */
    @Test
    public void envelopeCodeDecidesSuccessOrFailure() {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":\"京A12345\"}");
        answer("{\"code\":500,\"msg\":\"车牌已绑定\",\"data\":null}");
        // An IOException never passes HttpResultFunc and reaches the subscriber's error path. The
        // log shows it as code -1 followed by the subscriber's own message.
        Observable.<String>error(new IOException("timeout")).subscribe(new MySubscriber<>(listener));
        assertEquals("[success 京A12345, code 500, failure 车牌已绑定, code -1, failure 网络请求失败，请稍后重试]", calls.toString());
    }
}
