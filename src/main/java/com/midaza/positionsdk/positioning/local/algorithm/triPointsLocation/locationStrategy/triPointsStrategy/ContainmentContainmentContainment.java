/*
 * Picks a point on the segment from A's centre to C's centre, split in the ratio of A's measured
 * distance to C's; B is never read.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 包容包容包容：在A点与C点连线上按距离比例取点。
 */
public class ContainmentContainmentContainment extends TriPointsStrategy {
    public ContainmentContainmentContainment(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        double x_A = pointA.getX();
        double y_A = pointA.getY();
        double d_A = pointA.getDistance();
        double x_B = pointC.getX();
        double y_B = pointC.getY();
        double d_B = pointC.getDistance();
        // k is A's share of the two distances, so d_A = 1 and d_C = 3 give k = 0.25, which puts
        // the result a quarter of the way from A toward C; if both distances are zero, k is NaN
        // and so is the result.
        double k = (d_A) / (d_A + d_B);
        return new LocationPoint(x_A + k * (x_B - x_A), y_A + k * (y_B - y_A));
    }
}
