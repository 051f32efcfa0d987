// Stand-in for AMap's line description (com.amap.api.maps.model.PolylineOptions): its points, width
// and colours, which change nothing, as no line is drawn here.
package com.amap.api.maps.model;

import java.util.List;

public final class PolylineOptions {

    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        return this;
    }
}
