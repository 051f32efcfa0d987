/*
 * Receives each computed Position, or an integer error code on failure.
 */
package com.midaza.positionsdk.positioning.sup;

import com.midaza.positionsdk.positioning.Position;

/**
 * 定位结果回调，错误码见 ErrorCode
 */
public interface OnPositioningListener {
    void onPositioningResult(Position position);

    void onError(int errorCode);
}
