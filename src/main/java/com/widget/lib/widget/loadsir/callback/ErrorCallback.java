/*
 * Supplies the layout id that Callback.getRootView inflates for this page.
 */
package com.widget.lib.widget.loadsir.callback;

import com.widget.sun.lib.R;

/**
 * The no-network page.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error_callback;
    }
}
