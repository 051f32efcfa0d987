/*
 * Fetches a building's point data over HTTP by building id and passes the raw response text to a
 * RequestCallBack. request checks the id and the network, formats the URL, then starts a new
 * thread running RequestRunnable, which sends a GET and reports either onSuccess with the body or
 * onError with an ErrorCode. Parameter and network errors are reported inside request on the
 * caller's thread, and all other results arrive on the worker thread. Every running request reads
 * the one shared callback field, so setListener also changes where results still in flight are
 * sent.
 */
package com.midaza.positionsdk.positioning.local.data;

import com.midaza.positionsdk.positioning.error.ErrorCode;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.midaza.positionsdk.positioning.local.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @ Description 通过bdid获取该建筑的基站信息
 */

public class HttpGetData {

    public static final String TAG = "HttpGetData";
    public static final String URL = "http://locate.example:8088/LocationPoint/Building/%s";
    private String mUrl;
    /**
     * Starts as the no-op DEFAULT, and setListener never stores null, so the onSuccess and onError
     * calls need no null check.
     */
    private RequestCallBack mRequestCallBack;

    public HttpGetData()
    {
        mRequestCallBack = RequestCallBack.DEFAULT;
    }

    public boolean request(Context context,String bdid)
    {
        Log.d(TAG, "request: bdId "+bdid);
       // An empty or null id is rejected before any network check: onError gets ERROR_CODE_PARAM
       // and request returns false.
       if(TextUtils.isEmpty(bdid))
       {
           mRequestCallBack.onError(ErrorCode.ERROR_CODE_PARAM);
           return false;
       }
        if (Utils.isNetWorkConnected(context)) {
            // The app.server setting (scheme://host:port), when set, replaces the placeholder host.
            String server = System.getProperty("app.server");
            mUrl = String.format(TextUtils.isEmpty(server) ? URL : URL.replace("http://locate.example:8088", server), bdid);
            Log.d(TAG, "request: url "+mUrl);
            // request returns true as soon as the thread starts, and the outcome arrives later
            // through the callback.
            new Thread(new RequestRunnable()).start();
        } else {
            mRequestCallBack.onError(ErrorCode.ERROR_CODE_NETWORK);
            return false;
        }
        return true;

    }

    public void setListener(RequestCallBack callBack)
    {
        // A null callback is ignored, so the callback set before it stays in place.
        if(callBack!=null)
        {
            mRequestCallBack = callBack;
        }

    }
    private class RequestRunnable implements Runnable{
        // The URL is taken when this runnable is created, so each request keeps its own.
        private final String mRunUrl = mUrl;

        @Override
        public void run() {

            HttpURLConnection conn = null;
            try {
                Log.d(TAG, "run: RequestRunnable "+mRunUrl);
                URL url =  new URL(mRunUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Accept", "application/json");
                conn.setReadTimeout(5000); //Timeout 5 seconds
                conn.setRequestMethod("GET");
                conn.connect();

                // Only status 200 reads the body; any other status reports ERROR_CODE_SERVER and
                // returns, and the finally block still disconnects.
                if(conn.getResponseCode()==200)
                {
                    InputStream is = conn.getInputStream();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int got;
                    try {
                        // Copies the stream in 1024-byte chunks until read returns -1, so a body
                        // of any length is gathered whole.
                        while ((got = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, got);
                        }
                    } finally {
                        is.close();
                    }
                    baos.close();
                    // The bytes are decoded with the platform default charset.
                    String result = new String(baos.toByteArray());
                    Log.d(TAG, "run: RequestRunnable result "+result);

                    mRequestCallBack.onSuccess(result);
                    return;
                }else
                {
                    mRequestCallBack.onError(ErrorCode.ERROR_CODE_SERVER);
                    return;
                }

            }

            catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Reached only after a caught MalformedURLException or IOException, because the
            // success and non-200 paths both return earlier; either failure is reported as
            // ERROR_CODE_SERVER.
            mRequestCallBack.onError(ErrorCode.ERROR_CODE_SERVER);
        }
    }


    public interface RequestCallBack{
        void onSuccess(String json);
        void onError(int code);

        /**
         * No-op callback that stays in use until a real one is set.
         */
        RequestCallBack DEFAULT = new RequestCallBack() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError(int code) {

            }
        };
    }
}
