/*
 * Maps animation progress to a bounce built from three parabolas: output reaches 1 at input 0.4,
 * 0.8 and 1.0, dipping to 0.5 at 0.6 and 0.75 at 0.9.
 */
package com.tallavia.android.util;

import android.animation.TimeInterpolator;

/**
 * 功能描述: 自定义插值器，用来实现多次跳动的效果
 */
public class JumpInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        if (input <= 0.4f) {
            return (6.25f * input * input);

        } else if (input <= 0.8f) {
            return (12.5f * (input - 0.6f) * (input - 0.6f) + 0.5f);

        } else {
            return (25.0f * (input - 0.9f) * (input - 0.9f) + 0.75f);

        }
    }
}
