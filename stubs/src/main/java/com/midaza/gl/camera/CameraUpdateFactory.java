// Stand-in for the map engine's camera factory (com.midaza.gl).
package com.midaza.gl.camera;

import com.midaza.gl.geometry.Coordinate;

public class CameraUpdateFactory {

    public static CameraUpdate newTargetZoom(Coordinate target, double zoom, double tilt, double rotation) {
        return new CameraUpdate(target, zoom, rotation);
    }
}
