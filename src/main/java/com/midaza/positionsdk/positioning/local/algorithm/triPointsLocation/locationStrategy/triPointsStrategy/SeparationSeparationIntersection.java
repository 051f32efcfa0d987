/*
 * Intersects the circles around B and C and returns the intersection nearer A's centre, through
 * deviation in the base class.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 分离分离相交
 * 求两个点的两个交点，然后与第三个点求距离，小的为最终位置。
 */
public class SeparationSeparationIntersection extends TriPointsStrategy {

    public SeparationSeparationIntersection(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        //根据B、C两点得出的两个交点需与第三点求距离
        return deviation(pointB, pointC, pointA);
    }
}
