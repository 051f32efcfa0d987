// Stand-in for the map engine's image marker (com.midaza.gl).
package com.midaza.gl.overlay.impl;

import android.content.Context;

import com.midaza.gl.geometry.Coordinate;
import com.midaza.gl.overlay.Overlay;

public class SimpleImageMarker extends Overlay {

    public SimpleImageMarker(Context context) {
        super(context);
    }

    public SimpleImageMarker coordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public SimpleImageMarker floorId(String floorId) {
        this.floorId = floorId;
        return this;
    }
}
