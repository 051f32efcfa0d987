/*
 * Converts density-independent pixels to whole pixels using this activity's display metrics,
 * dropping any fraction.
 */
package com.midaza.parking.base

import android.app.Activity
import android.util.TypedValue

/**
 * Extension methods for Activity
 */
fun Activity.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
