// Stand-in for the map engine's planar point (com.midaza.gl), in the map's x/y units.
package com.midaza.gl.geometry;

public class Coordinate {
    public double x;
    public double y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
