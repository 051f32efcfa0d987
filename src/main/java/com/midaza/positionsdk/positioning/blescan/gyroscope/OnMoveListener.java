/*
 * Receives each gyroscope reading as a float array and the moving state.
 */
package com.midaza.positionsdk.positioning.blescan.gyroscope;

/**
 * 陀螺仪回调：原始读数和是否移动
 */
public interface OnMoveListener {
    void onMove(boolean isMove);

    void onResult(float[] result);
}
