package com.midaza.parking.base

import android.util.Log

/**
 * The util for log task, not for the product env
 */
private  val ENABLED = false

fun isEnabled() = ENABLED

fun logError(tag: String, message: String?) {
    if (isEnabled() && message != null) {
        Log.e(tag, message)
    }
}
