// Stand-in for NoHttp's RequestQueue (see com.yanzhenjie.nohttp.NoHttp): runs the requests one by
// one on a worker thread over HttpURLConnection and answers on the main thread. A stopped queue
// takes no more requests.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * One worker thread, so requests run strictly one after another; NoHttp's default queue runs
     * several requests at once on a small thread pool.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> mPending = Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (mExecutor.isShutdown()) {
            return;
        }
        mPending.add(request);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.mCanceled) {
                    return;
                }
                Response<T> response;
                boolean ok = false;
                try {
                    @SuppressWarnings("unchecked")
                    T body = (T) execute(request);
                    response = new Response<>(body, null);
                    ok = true;
                } catch (IOException e) {
                    response = new Response<>(null, e);
                }
                deliver(what, request, listener, response, ok);
            }
        });
    }

    private <T> void deliver(final int what, final Request<T> request, final OnResponseListener<T> listener,
                             final Response<T> response, final boolean ok) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mPending.remove(request)) {
                    return;
                }
                // onStart arrives only after the request has already run, just before its result;
                // in NoHttp it is posted as the request begins.
                listener.onStart(what);
                if (ok) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }

    private static String execute(Request<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.mUrl).openConnection();
        try {
            conn.setConnectTimeout(NoHttp.getConfig().getConnectTimeout());
            conn.setReadTimeout(NoHttp.getConfig().getReadTimeout());
            conn.setRequestMethod(request.mMethod.name());
            if (request.mBody != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.mBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + request.mUrl);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Cancels the pending request given as the sign: it is not sent, or its answer is dropped. */
    public void cancelBySign(Object sign) {
        // The sign here is the request itself; in NoHttp a sign is any object set on requests with
        // setCancelSign, and every request carrying that sign is cancelled.
        if (mPending.remove(sign)) {
            ((Request<?>) sign).mCanceled = true;
        }
    }

    public void cancelAll() {
        for (Request<?> request : mPending) {
            cancelBySign(request);
        }
    }

    public void stop() {
        cancelAll();
        mExecutor.shutdown();
    }
}
