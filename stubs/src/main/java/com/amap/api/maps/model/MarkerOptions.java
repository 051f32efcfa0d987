// Stand-in for AMap's marker description (com.amap.api.maps.model.MarkerOptions). Only the position
// and whether it shows are read; the looks change nothing, as no marker is drawn.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions rotateAngle(float rotate) {
        return this;
    }

    public MarkerOptions autoOverturnInfoWindow(boolean autoOverturn) {
        return this;
    }
}
