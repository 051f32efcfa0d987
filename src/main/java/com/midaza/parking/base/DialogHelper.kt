package com.midaza.parking.base

import android.content.DialogInterface

/**
 * Dialog calls with named buttons, used as `with(DialogHelper) { ... }` inside a [DialogView]
 * (e.g. a [BaseDialogActivity]), which shows them.
 */
object DialogHelper {

    fun DialogView.showDialog(message: String,
                              positiveButtonText: String, positiveButtonDidClicked: (DialogInterface) -> Unit,
                              negativeButtonText: String, negativeButtonDidClicked: (DialogInterface) -> Unit) =
            showDialog(msg = message, txt1 = positiveButtonText, click = positiveButtonDidClicked,
                    txt2 = negativeButtonText, click2 = negativeButtonDidClicked)

    fun DialogView.showLoading(message: String, cancelable: Boolean) =
            showLoading(msg = message, cancelable = cancelable)
}
