package com.widget.lib.dialog;

import android.content.Context;

import com.widget.lib.widget.popwidget.PopMenu;

/**
 * The bottom menu of the photo picker (take a photo, choose from the album, cancel).
 */
public class PhotoPickerDialog extends PopMenu {

    public PhotoPickerDialog(Context context) {
        super(context);
    }
}
