// Stand-in for AMap's marker scale animation (com.amap.api.maps.model.animation.ScaleAnimation).
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
