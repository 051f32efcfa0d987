package com.widget.lib.widget;

import android.content.Context;

import com.widget.lib.dialog.BaseDialog;

/**
 * A dialog for showing a picked photo; callers only declare it.
 */
public class ShowImageDialog extends BaseDialog {

    public ShowImageDialog(Context context) {
        super(context);
    }
}
