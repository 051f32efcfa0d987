/*
 * Contract for a gyroscope motion detector that must be initialised with a Context before it is
 * started, and that reports movement to listeners against an adjustable threshold.
 */
package com.midaza.positionsdk.positioning.blescan.gyroscope;

import android.content.Context;

public interface Gyroscope {

    void init(Context context);

    boolean isMove();

    boolean registerListener(OnMoveListener listener);

    void setBase(double base);

    void startWorking();

    void stopWorking();

    void unregisterLisener(OnMoveListener moveListener);
}
