/*
 * Callback for a click inside a dialog; it receives the dialog, the clicked view and a map of
 * named values.
 */
package com.tallavia.android.widget;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

public interface DialogOnclickListener {
    public void onClick(Dialog dialog, View view, Map<String, Object> params);
}
