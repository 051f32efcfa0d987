// Stand-in for the vendor indoor map SDK's local point (com.zalvania.mapdata; the SDK is native and
// not served): a point of the building's plane, x east and y north in metres, on a floor.
package com.zalvania.mapdata;

public class BRTLocalPoint {
    private final double x;
    private final double y;
    private final int floor;

    public BRTLocalPoint(double x, double y, int floor) {
        this.x = x;
        this.y = y;
        this.floor = floor;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getFloor() {
        return floor;
    }

    /** Distance in the plane, whatever the floors. */
    public double distanceWithPoint(BRTLocalPoint p) {
        return Math.hypot(x - p.x, y - p.y);
    }
}
