/*
 * Requests runtime permissions, with an optional rationale dialog, and reports each permission to
 * subclasses through granted and denied hooks. Below API 23, every permission is reported granted
 * at once. From API 23 on, a set that is already held is reported granted. Otherwise a confirm
 * dialog or a direct system request follows, and the results arrive in onRequestPermissionsResult.
 */
package com.midaza.parking.base

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat

/**
 * Simple Permission Requester
 */
open class PermissionActivity : BaseDialogActivity() {

    /**
     * @param permissions permission
     * @param requestCode request code for receiving result
     */
    protected fun requestPermissionsWithRationale(permissions: Array<String>, msg: String, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showRationaleThenRequest(permissions, msg, requestCode)
        } else {
            permissions.forEach { permission ->
                onPermissionGranted(permission, requestCode)
            }
        }
    }

    /**
     * On obtain permission
     *
     * @param permission permission
     * @param requestCode request code
     */
    protected open fun onPermissionGranted(permission: String, requestCode: Int) {}

    /**
     * On deny permission
     *
     * @param permission permission
     * @param requestCode requestCode
     */
    protected open fun onPermissionDenied(permission: String, requestCode: Int) {}

    @RequiresApi(Build.VERSION_CODES.M)
    private fun showRationaleThenRequest(permissions: Array<String>, msg: String, requestCode: Int) {
        // They are reported granted without a request only when every permission is held; if any
        // one is missing, the whole set is requested.
        val hasPermission = permissions.all {
            hasPermission(it)
        }
        if (hasPermission) {
            permissions.forEach {
                onPermissionGranted(it, requestCode)
            }
            return
        }
        // The dialog appears if the system asks for a rationale for any permission. Its confirm
        // button requests the set and dismisses, while cancel only dismisses, so no hook fires.
        val shouldShowUi = permissions.any {
            shouldShowRequestPermissionRationale(it)
        }
        val click: (DialogInterface) -> Unit
        if (shouldShowUi) {
            click = {
                requestPermissions(permissions, requestCode)
                it.dismiss()
            }
            showDialog(msg = msg, txt1 = "确定", click = click, txt2 = "取消", click2 = DismissAction)
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array reports nothing to either hook.
        if (grantResults.isEmpty()) {
            return
        }
        // Results pair with permissions by index: for permissions [A, B] with results [granted,
        // denied], onPermissionGranted(A) runs, then onPermissionDenied(B).
        var i = 0
        permissions.forEach {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied(it, requestCode)
            } else {
                onPermissionGranted(it, requestCode)
            }
            i++
        }
    }

    /**
     * Check permission
     *
     * @param permission permission
     * @return has permission
     */
    private fun hasPermission(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A failing check counts as not granted, which leads to a request.
            try {
                ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
            } catch (ex: Exception) {
                false
            }
        } else {
            true
        }
    }
}
