// Stand-in for AMap's marker (com.amap.api.maps.model.Marker): a point the map keeps, with the
// options it was added with, a tag object, visibility and an animation. An animation runs no
// frames (nothing is drawn): it starts at once and ends after its duration, on the main thread.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

import java.util.Collection;

public final class Marker {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final MarkerOptions options;
    private final Collection<Marker> map;
    private Object object;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by AMap.addMarker; map is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.options = options;
        this.map = map;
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

    public void hideInfoWindow() {
        infoWindowShown = false;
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
