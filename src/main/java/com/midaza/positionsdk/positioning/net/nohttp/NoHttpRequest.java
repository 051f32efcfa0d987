/*
 * Sends JSON messages as POST requests through the shared CallServer queue and reports results to
 * one OnNetResultListener. Each request gets a sequential id, recorded as a string in mWhats and
 * set to expire on mHandler after mOverdueTime milliseconds. A success is passed on only while its
 * id is still recorded, and older ids ahead of it are dropped, so a later answer to one of them is
 * ignored. init must run before request, which needs mCallServer and mWhats.
 */
package com.midaza.positionsdk.positioning.net.nohttp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.midaza.positionsdk.positioning.net.IRequest;
import com.midaza.positionsdk.positioning.net.OnNetResultListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Vector;

/**
 * @ Description 借助NoHttp，实现网络访问接口
 */

public class NoHttpRequest implements IRequest {
    public static final String TAG = "NoHttpRequest";
    public static final int MSG_DATA_OVERDUE = 1000;
    public static final int DEFAULT_OVERDUE_TIME = 2000;
    private CallServer mCallServer;
    private volatile int mWhat = 0;
    private OnNetResultListener mListener;
    /**
     * Vector synchronizes each call, and entries stay in send order with the oldest at index 0.
     */
    private List<String> mWhats;
    private int mPort = 40000;
    private int mOverdueTime = DEFAULT_OVERDUE_TIME;
    private String mBaseUrl = "http://positioning.example:";
    /**
     * Built from mBaseUrl and mPort at construction, which works because both are declared and set
     * above this line; setPort and setUrl rebuild it.
     */
    private String url = mBaseUrl + mPort;

    private OnResponseListener<String> mOnResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {

        }
        //移除过滤队列中的请求结果，并返回结果
        @Override
        public void onSucceed(int what, Response<String> response) {
            String whatStr = String.valueOf(what);
            Log.d(TAG, "nohttpRequest onSucceed: "+response.get());//响应结果
            if (mWhats.contains(whatStr)) {
                // Removes head entries until the answered id reaches index 0, cancelling each
                // removed id's pending expiry, and the answered id stays in the list. With ids 0,
                // 1 and 2 pending, a success for 2 drops 0 and 1.
                while (mWhats.indexOf(whatStr) > 0) {
                    // removeMessages matches obj by identity, which works because message.obj and
                    // the list entry are the same String instance.
                    if (mHandler.hasMessages(MSG_DATA_OVERDUE, mWhats.get(0))) {
                        mHandler.removeMessages(MSG_DATA_OVERDUE, mWhats.get(0));
                    }
                    mWhats.remove(0);
                }
                notifyResult(response.get());
            } else {
                Log.d(TAG, "onSucceed: 数据被冲掉");
            }
        }
        //移除请求后，返回错误
        @Override
        public void onFailed(int what, Response<String> response) {
            String whatStr = String.valueOf(what);
            // The listener is told of the failure even when the id had already been dropped.
            if (mWhats.contains(whatStr)) {
                mWhats.remove(whatStr);
            }
            response.getException().printStackTrace();
            notifyError();
        }

        @Override
        public void onFinish(int what) {

        }
    };
    //事件处理器
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DATA_OVERDUE) {
                String whatStr = (String) msg.obj;
                // When an id expires, every older id still ahead of it is dropped, and the expired
                // id itself remains.
                while (mWhats.indexOf(whatStr) > 0) {
                    mWhats.remove(0);
                }
            }
        }
    };
    //       委托模式，发送请求错误的回掉结果
    private void notifyError() {
        if(mListener != null) {
            mListener.onFailed();
        }
    }
    //       委托模式，发送请求正常的回掉结果
    private void notifyResult(String result) {
        if(mListener != null) {
            mListener.onSuccess(result);
        }
    }

    @Override
    public void init(Context context) {
        mCallServer = CallServer.get();
        mCallServer.init(context);
        mWhats = new Vector<>();
    }

    @Override
    public boolean release() {
        if(mCallServer != null) {
            mCallServer.stopAll();
        }
        return true;
    }

    @Override
    public synchronized boolean request(String msg) {
        Log.d(TAG, "request: url " + url + " msg " + msg);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(msg);
        // mWhat serves as this request's id; it is recorded and scheduled to expire before it is
        // incremented, and the method returns without waiting for a response.
        mCallServer.add(mWhat, request, mOnResponseListener);//异步请求，请求到结果后回调返回结果
        String whatStr = String.valueOf(mWhat);
        mWhats.add(whatStr);
        Message message = Message.obtain();
        message.what = MSG_DATA_OVERDUE;
        message.obj = whatStr;
        mHandler.sendMessageDelayed(message, mOverdueTime);
        mWhat++;
        return true;
    }

    @Override
    public synchronized boolean request(String msg, OnNetResultListener onNetResultListener) {
        return true;
    }

    @Override
    public void  setListener(OnNetResultListener onNetResultListener) {
        mListener = onNetResultListener;
    }

    @Override
    public void setOverdue(int overdueTime) {
        this.mOverdueTime = overdueTime;
    }

    @Override
    public void setPort(int port) {
        this.mPort = port;
        // The port is appended directly, so mBaseUrl has to end with a colon: the default base
        // plus 40000 gives a URL ending in :40000.
        url = mBaseUrl + this.mPort;
    }

    @Override
    public void setUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        url = this.mBaseUrl + mPort;
    }

    @Override
    public boolean stop() {
        if(mCallServer != null) {
            mCallServer.stopAll();
        }
        return true;
    }
}
