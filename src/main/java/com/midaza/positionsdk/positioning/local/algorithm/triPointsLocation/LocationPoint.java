/*
 * Mutable plane point whose distance is set after construction.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation;

/**
 * 平面坐标点，附带到该点的测距距离
 */
public class LocationPoint {

    private double x;
    private double y;
    private double distance;

    /**
     * distance is not taken here and stays 0.0 until setDistance.
     */
    public LocationPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
