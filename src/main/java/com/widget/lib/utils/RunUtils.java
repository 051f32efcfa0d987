/*
 * Main-thread posting goes through one lazily made Handler on the main looper. Background work
 * shares one cached pool, which starts threads as needed and reuses idle ones.
 */
package com.widget.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts to the main thread, and runs work on a background pool.
 */
public class RunUtils {

    private static Handler sHandler;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static synchronized Handler handler() {
        // The handler is rebuilt when the main looper has changed, so a handler bound to an
        // earlier looper is never used.
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void runOnUIThread(Runnable r) {
        handler().post(r);
    }

    public static void runOnUIThreadDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static void removeRunnable(Runnable r) {
        if (r != null) {
            handler().removeCallbacks(r);
        }
    }

    public static void runThread(Runnable r) {
        EXECUTOR.execute(r);
    }

    /**
     * Drops every runnable still waiting for the main thread.
     */
    public static void clear() {
        // Only this handler's queue is cleared, which covers every runnable posted or delayed
        // through this class, whoever posted it.
        handler().removeCallbacksAndMessages(null);
    }
}
