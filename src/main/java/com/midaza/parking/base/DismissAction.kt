/*
 * Closes the dialog it is given; used as a cancel-button action.
 */
package com.midaza.parking.base

import android.content.DialogInterface

/**
 * Action for dismissing dialog
 */
internal object DismissAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
