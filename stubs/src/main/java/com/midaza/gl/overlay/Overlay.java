// Stand-in for the map engine's map overlay (com.midaza.gl): an image the map keeps over a point of a
// floor, shown in the overlay container while that floor is on the map.
package com.midaza.gl.overlay;

import android.content.Context;
import android.widget.ImageView;

import com.midaza.gl.geometry.Coordinate;

public class Overlay extends ImageView {
    protected Coordinate coordinate;
    protected String floorId;

    public Overlay(Context context) {
        super(context);
    }

    public Coordinate getGeoCoordinate() {
        return coordinate;
    }

    public String getFloorId() {
        return floorId;
    }
}
