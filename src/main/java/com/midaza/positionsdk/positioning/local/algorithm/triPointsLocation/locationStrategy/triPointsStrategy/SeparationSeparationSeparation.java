/*
 * Returns the average of the three centres, each weighted by the reciprocal of its distance, so a
 * point with a smaller distance pulls the result closer.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

/**
 * 三点分离算法实现类。
 */
public class SeparationSeparationSeparation extends TriPointsStrategy
{
    public SeparationSeparationSeparation(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        double[] d = new double[]{pointA.getDistance(), pointB.getDistance(), pointC.getDistance()};
        double sum = 0;
        for (double dt : d) {
            // sum collects 1/d for every point, so the normalised weights below add up to one.
            sum += 1f / dt;
        }
        // 计算每个点的距离反比权重
        double[] temp = new double[3];
        for (int i = 0; i < 3; i++) {
            // Example: distances 1, 2 and 2 give sum = 2 and weights 0.5, 0.25, 0.25; a zero
            // distance makes sum infinite, that point's weight NaN, and so the result NaN.
            temp[i] = (1f / d[i]) / sum;
        }
        double x = pointA.getX() * temp[0] + pointB.getX() * temp[1] + pointC.getX() * temp[2];
        double y = pointA.getY() * temp[0] + pointB.getY() * temp[1] + pointC.getY() * temp[2];
        return new LocationPoint(x, y);
    }
}
