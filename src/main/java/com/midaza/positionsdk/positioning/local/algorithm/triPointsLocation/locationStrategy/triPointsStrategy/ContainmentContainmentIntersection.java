/*
 * Intersects the circles drawn around B and C with their distances as radii, and returns the
 * intersection that lies farther from A's centre, using outsideDeviation from the base class.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 包容包容相交算法实现类。
 */
public class ContainmentContainmentIntersection extends TriPointsStrategy {

    public ContainmentContainmentIntersection(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        return outsideDeviation(pointB, pointC, pointA);
    }
}
