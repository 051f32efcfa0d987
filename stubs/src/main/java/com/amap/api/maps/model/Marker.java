// Stand-in for AMap's marker (com.amap.api.maps.model.Marker): a point on the map, with the
// options it was added with, a tag object, whether it shows, and an animation. Removed, it leaves
// its map's markers. An animation runs no frames (nothing is
// drawn): it starts at once and ends after its duration, on the main thread.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final MarkerOptions options;
    /** The markers of the map it was added to. */
    private final List<Marker> map;
    private boolean visible;
    private Object object;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
        this.visible = options.isVisible();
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
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void hideInfoWindow() {
    }

    public void remove() {
        map.remove(this);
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
