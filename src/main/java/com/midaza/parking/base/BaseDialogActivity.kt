/*
 * Gives activities a DialogView backed by platform alert and progress dialogs. Each call creates
 * and shows a new alert dialog. One progress dialog is created on the first showLoading call and
 * reused by later calls, and dismissLoading only hides it.
 */
package com.midaza.parking.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AppCompatActivity

/**
 * Base activity with dialog actions
 */
open class BaseDialogActivity : AppCompatActivity(), DialogView {
    private var progressDialog: ProgressDialog? = null

    @SuppressLint("Override")
    override fun getContext(): Context = this

    override fun showDialog(title: String, msg: String, txt1: String, click: (DialogInterface) -> Unit, txt2: String, click2: (DialogInterface) -> Unit): Dialog =
            AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(txt1) { dialog, _ -> click(dialog) }
                    .setNegativeButton(txt2) { dialog, _ -> click2(dialog) }
                    .create()
                    .apply {
                        show()
                    }

    override fun showLoading(title: String, msg: String, cancelable: Boolean) {
        // Only the first call creates the dialog; later calls reuse it and update its title,
        // cancelability and message before showing it again.
        progressDialog = progressDialog ?: ProgressDialog.show(this, null, msg, true, cancelable)
        progressDialog!!.setTitle(title)
        progressDialog!!.setCancelable(cancelable)
        progressDialog!!.setMessage(msg)
        progressDialog!!.show()
    }

    override fun dismissLoading() {
        progressDialog?.dismiss()
    }
}
