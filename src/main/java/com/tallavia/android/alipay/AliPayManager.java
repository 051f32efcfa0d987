/*
 * Turns a payment result string into a success or failure code for a PayListener. alipay
 * subscribes on the io scheduler. For each non-empty string emitted, it logs the string, parses it
 * with PayResult and calls notifyPay with PAY_STATUS_SUCCESS or PAY_STATUS_FAILED. PayResult reads
 * key={value} segments joined by ';'.
 */
package com.tallavia.android.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.widget.lib.utils.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AliPayManager {

    public static final int PAY_STATUS_SUCCESS = 1;

    public static final int PAY_STATUS_FAILED = 2;

    public static void alipay(PayListener listener, Activity context, String orderInfo) {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

            }
        }).subscribeOn(Schedulers.io()).subscribe(s -> {
            // An empty or null result is dropped without calling the listener; no observeOn is
            // applied, so notifyPay runs on the io thread.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            Logger.i("---->result:" + s);
            PayResult pay = new PayResult(s);
            listener.notifyPay(pay.isSuccess() ? PAY_STATUS_SUCCESS : PAY_STATUS_FAILED);
        });

    }

    /**
     * 描述：支付宝回调接口
     **/
    public interface PayListener {
        void notifyPay(int status);
    }

    public static class PayResult {

        String resultStatus;
        String result;
        String memo;

        /**
         *
         * @param str 支付结果字符串，格式如 resultStatus={9000};memo={};result={...}
         */
        public PayResult(String str) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // Any parse exception is swallowed, which keeps the fields already set and leaves the
            // rest null, so isSuccess is false unless resultStatus was read.
            try {
                String[] items = str.split(";");
                for (String i : items) {
                    if (i.startsWith("resultStatus")) {
                        resultStatus = gatValue(i, "resultStatus");
                    }
                    if (i.startsWith("result")) {
                        result = gatValue(i, "result");
                    }
                    if (i.startsWith("memo")) {
                        memo = gatValue(i, "memo");
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Takes the text between key plus "={" and the last '}' in the segment, e.g. "memo={ok}"
         * gives "ok".
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public boolean isSuccess() {
            // Counts as success only when resultStatus is exactly "9000"; null or any other value
            // is a failure.
            return !TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000");
        }

        public void setResultStatus(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

}
