package com.widget.lib.widget.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A load state page: the layout a LoadService shows in place of the content.
 */
public abstract class Callback {

    protected abstract int onCreateView();

    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
