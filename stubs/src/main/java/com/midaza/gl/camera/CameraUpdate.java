// Stand-in for the map engine's camera move (com.midaza.gl): where MapView.animateCamera looks.
package com.midaza.gl.camera;

import com.midaza.gl.geometry.Coordinate;

public class CameraUpdate {
    public final Coordinate target;
    public final double zoom;
    public final double tilt;
    public final double rotation;

    CameraUpdate(Coordinate target, double zoom, double tilt, double rotation) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.rotation = rotation;
    }
}
