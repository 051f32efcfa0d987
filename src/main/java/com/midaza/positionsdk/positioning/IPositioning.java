/*
 * Contract for a positioner: init with an Android Context first, then start.
 */
package com.midaza.positionsdk.positioning;

import android.content.Context;

public interface IPositioning {
    void init(Context context);

    void start();
}
