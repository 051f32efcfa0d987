package com.midaza.parking.base

import android.util.Log

/**
 * The util for log task, not for the product env
 */
object LogUtil {
    private const val ENABLED = false

    @JvmStatic
    fun isEnabled() = ENABLED

    @JvmStatic
    fun isDebug() = ENABLED

    @JvmStatic
    fun logError(tag: String, message: String?) {
        if (isEnabled() && message != null) {
            Log.e(tag, message)
        }
    }
}
