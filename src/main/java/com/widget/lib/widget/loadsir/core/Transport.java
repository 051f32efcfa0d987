package com.widget.lib.widget.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Changes a callback's view (LoadService.setCallBack).
 */
public interface Transport {
    void order(Context context, View view);
}
