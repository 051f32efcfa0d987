/*
 * Supplies a location-init function that does nothing when invoked.
 */
package com.midaza.parking

internal object EmptyLocationInit : () -> Unit {
    override fun invoke() {
        // do nothing.
    }
}
