package com.midaza.parking.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

/**
 * Interface to show dialogs
 */
interface DialogView {

    /**
     * Normal dialog with two buttons to click
     *
     * @param title title
     * @param msg message
     * @param txt1 positive button text
     * @param click positive button action, dismiss automatically
     * @param txt2 negative button text
     * @param click2 negative button action, dismiss automatically
     * @return [Dialog] instance
     */
    fun showDialog(title: String = "", msg: String = "",
                   txt1: String, click: (DialogInterface) -> Unit,
                   txt2: String, click2: (DialogInterface) -> Unit): Dialog

    /**
     * Progress dialog
     *
     * @param title title
     * @param msg message
     * @param cancelable back button pressable
     */
    fun showLoading(title: String = "", msg: String = "", cancelable: Boolean = false)

    /**
     * 小黑条提示框
     *
     * @param msg message
     */
    fun showToast(msg: String) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Dismiss the progress dialog
     */
    fun dismissLoading()

    /**
     * Get context
     *
     * @return [Context]
     */
    fun getContext(): Context
}
