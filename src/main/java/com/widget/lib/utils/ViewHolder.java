package com.widget.lib.utils;

import android.view.View;

public class ViewHolder {

    /**
     * The view with id inside view, typed as the caller needs.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        return (T) view.findViewById(id);
    }
}
