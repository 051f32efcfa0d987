// Stand-in for the map engine's camera move (com.midaza.gl): where MapView.animateCamera looks.
package com.midaza.gl.camera;

import com.midaza.gl.geometry.Coordinate;

public class CameraUpdate {
    public final Coordinate target;
    public final double zoom;
    public final double rotation;

    /** The stand-in's map is flat: it has no tilt. */
    CameraUpdate(Coordinate target, double zoom, double rotation) {
        this.target = target;
        this.zoom = zoom;
        this.rotation = rotation;
    }
}
