/*
 * Callback that receives both a Dialog and the clicked View.
 */
package com.tallavia.android.widget;

import android.app.Dialog;
import android.view.View;

public interface Dialog2OnclickListener {
    public void onClick(Dialog dialog, View view);
}
