/*
 * Intersects A's circle with B's and with C's. From each pair it keeps the intersection nearer the
 * remaining centre, and it returns the unweighted midpoint of the two kept points.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 相交相交算法实现类。
 */
public class IntersectionIntersection extends TriPointsStrategy{

    public IntersectionIntersection(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        LocationPoint pointB_A = deviation(pointA, pointB, pointC);
        LocationPoint pointC_A = deviation(pointA, pointC, pointB);
        // Dividing by the float literal 2f still produces a double average.
        double x = (pointB_A.getX() + pointC_A.getX()) / 2f;
        double y = (pointB_A.getY() + pointC_A.getY()) / 2f;
        return new LocationPoint(x, y);
    }
}
