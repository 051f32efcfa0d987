/*
 * Places the result on the segment from B's centre to C's centre, at the fraction d_B / (d_B +
 * d_C) of the way from B; A is ignored.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 包容包容分离算法实现类。
 */
public class ContainmentContainmentSeparation extends TriPointsStrategy {

    public ContainmentContainmentSeparation(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        //选择包容情形中的两个包容点来计算
        double x_B = pointB.getX();
        double y_B = pointB.getY();
        double d_B = pointB.getDistance();
        double x_C = pointC.getX();
        double y_C = pointC.getY();
        double d_C = pointC.getDistance();
        // For d_B = 2 and d_C = 6, k = 0.25, so the point lies a quarter of the way from B toward
        // C; if both distances are zero, k is NaN and so is the result.
        double k = (d_B) / (d_B + d_C);
        return new LocationPoint(x_B + k * (x_C - x_B), y_B + k * (y_C - y_B));
    }
}
