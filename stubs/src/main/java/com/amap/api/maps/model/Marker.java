// Stand-in for AMap's marker (com.amap.api.maps.model.Marker): a point on the map, with the
// options it was added with, a tag object and an animation. An animation runs no frames (nothing is
// drawn): it starts at once and ends after its duration, on the main thread.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final MarkerOptions options;
    private Object object;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setVisible(boolean visible) {
    }

    public void hideInfoWindow() {
    }

    public void remove() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        Animation.AnimationListener listener = animationListener;
        if (listener != null) {
            listener.onAnimationStart();
            HANDLER.postDelayed(listener::onAnimationEnd, animation.getDuration());
        }
        return true;
    }
}
