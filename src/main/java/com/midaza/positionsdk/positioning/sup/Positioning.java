/*
 * Declares the positioning lifecycle, with results pulled through getResult or pushed to listeners
 * added by registerListener and removed by unRegisterListener.
 */
package com.midaza.positionsdk.positioning.sup;

import android.content.Context;

import com.midaza.positionsdk.positioning.MidazaPositioningOptions;
import com.midaza.positionsdk.positioning.Position;

/**
 * 定位接口：init 之后 addOpitions，再 startBlePosition；结果由 getResult 或监听者获得
 */
public interface Positioning {
    void addOpitions(MidazaPositioningOptions options);

    Position getResult();

    void init(Context context);

    boolean registerListener(OnPositioningListener listener);

    boolean release();

    boolean startBlePosition();

    boolean stop();

    boolean stopBlePositioning();

    void unRegisterListener(OnPositioningListener listener);
}
