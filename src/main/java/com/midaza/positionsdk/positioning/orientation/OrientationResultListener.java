/*
 * Gets each azimuth from Orientation, widened from the sensor's float to double.
 */
package com.midaza.positionsdk.positioning.orientation;

/**
 * 方向回调：方位角（度）
 */
public interface OrientationResultListener {
    void onResult(double angle);
}
