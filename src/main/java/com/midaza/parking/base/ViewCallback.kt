package com.midaza.parking.base

/**
 * For view command to pass events
 */
interface ViewCallback {

    /**
     * Called when action starts
     */
    fun onStart()

    /**
     * Called when action termination
     */
    fun onStop()

    /**
     * Called when action ends with success
     */
    fun onSuccess()

    /**
     * Called when action ends with error
     */
    fun onError()
}
