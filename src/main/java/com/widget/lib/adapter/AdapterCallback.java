package com.widget.lib.adapter;

/**
 * Lets an adapter's rows report to the screen that holds it.
 */
public interface AdapterCallback {
    void adapterInfotoActiity(Object data, int type);
}
