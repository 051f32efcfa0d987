/*
 * Polls the positioning SDK for a BLE fix every two seconds on a background HandlerThread and
 * forwards each result to callbacks on the main thread. init discards any earlier session,
 * initializes the SDK with the application context and applies the url, port and base options;
 * start then starts BLE positioning and, if no loop is running yet, creates the worker thread and
 * schedules the first poll. Each poll posts either the position or an error to the main looper and
 * then reschedules itself.
 */
package com.midaza.parking.ble

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.midaza.parking.base.LogUtil
import com.midaza.positionsdk.positioning.MidazaPositioning
import com.midaza.positionsdk.positioning.MidazaPositioningOptions
import com.midaza.positionsdk.positioning.Position
import com.midaza.positionsdk.positioning.utils.CLog

/**
 * BLE定位定时获取
 */
object BleLocationManager {
    private const val TAG = "BleLocationManager"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only while a loop is running; start checks it so that a second call reuses the loop
     * instead of creating another thread.
     */
    private var workerThread: HandlerThread? = null
    private var workerHandler: Handler? = null

    private var eventCallback: ((position: Position) -> Unit)? = null
    private var errorCallback: (() -> Unit)? = null

    private var enabled = true

    // 开启定时获取
    fun start(success: () -> Unit, error: () -> Unit) {
        val isOk = MidazaPositioning.get().startBlePosition()
        if (isOk) {
            success.invoke()
            // success is still invoked when the loop already exists.
            if (workerThread == null) {
                workerThread = HandlerThread("Thread bleLocationWatcher")
                workerThread?.start()
                workerHandler = Handler(workerThread?.looper)
                scheduleNextPoll()
            }
        } else error.invoke()
    }

    fun setCallbacks(event: ((position: Position) -> Unit), error: (() -> Unit)) {
        this.eventCallback = event
        this.errorCallback = error
    }

    fun stopPositioning() {
        MidazaPositioning.get().stopBlePositioning()
        // Clearing the queue stops further polls; a poll already running reschedules through
        // workerHandler?, which does nothing once it is null.
        workerHandler?.removeCallbacksAndMessages(null)
        eventCallback = null
        errorCallback = null
        workerHandler = null
        workerThread?.let {
            it.quit()
            workerThread = null
        }
    }


    fun init(context: Context, url: String?, port: Int, base: Double) {
        // Tears down any previous loop and SDK state before initializing again.
        release()
        MidazaPositioning.get().init(context.applicationContext)
        CLog.setIsDebug(LogUtil.isEnabled())
        MidazaPositioningOptions().also {
           url?.let { it0 -> it.setUrl(it0) }
            it.setPort(port)
            it.setBase(base)
            MidazaPositioning.get().addOpitions(it)
        }
    }

    fun release() {
        stopPositioning()
        try {
            // Exceptions from the SDK release are swallowed, so init continues.
            MidazaPositioning.get().release()
        } catch (_: java.lang.Exception) {
        }
    }

    private fun scheduleNextPoll() {
        workerHandler?.postDelayed(ResultPoller, 2000)// 两秒获取一次
    }

    private object ResultPoller : Runnable {
        override fun run() {
            val result = MidazaPositioning.get().result
            result?.let { position ->
                if (position.x == 0.0 && position.y == 0.0) {
                    mainHandler.post(ErrorDispatcher)
                } else
                    mainHandler.post(PositionDispatcher(position))
            }
            // Reschedules after every poll, whatever the result, until stopPositioning clears the
            // worker queue.
            scheduleNextPoll()
        }

    }

    private class PositionDispatcher(val position: Position) : Runnable {
        override fun run() {
            // The callback is read when this runs on the main thread, so after stopPositioning a
            // queued position is dropped.
            eventCallback?.invoke(position)
        }
    }

    private object ErrorDispatcher : Runnable {
        override fun run() {
            errorCallback?.invoke()
        }

    }

}
