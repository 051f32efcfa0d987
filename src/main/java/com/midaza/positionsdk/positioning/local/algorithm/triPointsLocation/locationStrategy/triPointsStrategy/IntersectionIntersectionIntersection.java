/*
 * Intersects each pair of circles (A–B, A–C, B–C) and keeps, from each pair, the intersection
 * nearer C's centre. It returns the average of those three points, weighted by the inverse square
 * of a measured distance. The intersections come from insect in the base class, which fills
 * caller-supplied point objects in place.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

import static java.lang.Math.pow;

/**
 * 三交点算法。
 */
public class IntersectionIntersectionIntersection extends TriPointsStrategy {

    public IntersectionIntersectionIntersection(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        super(pointA, pointB, pointC);
    }

    @Override
    public LocationPoint calculate() {
        // 求三点之间两两相交的交点
        LocationPoint[][] point = new LocationPoint[3][2];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                // Placeholders are needed because insect writes into existing objects; every
                // branch of insect overwrites both coordinates of both points.
                point[i][j] = new LocationPoint(-1f, -1f);
            }
        }
        insect(pointA, pointB, point[0][0], point[0][1]);
        insect(pointA, pointC, point[1][0], point[1][1]);
        insect(pointB, pointC, point[2][0], point[2][1]);

        // 每组交点中取距离C点较近的一个
        LocationPoint[] pointD = new LocationPoint[3];
        pointD[0] = new LocationPoint(-1f, -1f);
        pointD[1] = new LocationPoint(-1f, -1f);
        pointD[2] = new LocationPoint(-1f, -1f);
        // On a tie in distance to C, the second point of the pair is kept.
        if (distance(point[0][0], pointC) < distance(point[0][1], pointC)) {
            pointD[0] = point[0][0];
        } else {
            pointD[0] = point[0][1];
        }
        if (distance(point[1][0], pointC) < distance(point[1][1], pointC)) {
            pointD[1] = point[1][0];
        } else {
            pointD[1] = point[1][1];
        }
        if (distance(point[2][0], pointC) < distance(point[2][1], pointC)) {
            pointD[2] = point[2][0];
        } else {
            pointD[2] = point[2][1];
        }

        // 求交点加权质心
        double d_A = pointA.getDistance();
        // pointD[0] (from A–B) is weighted by 1/d_A², pointD[1] (from A–C) by 1/d_B², and
        // pointD[2] (from B–C) by 1/d_C²; h is their sum, so the weights add to one. Example: d_A
        // = 1, d_B = 2, d_C = 2 give h = 1.5 and weights 2/3, 1/6, 1/6. A zero distance makes h
        // infinite and the result NaN.
        double d_B = pointB.getDistance();
        double d_C = pointC.getDistance();
        double h = 1.0 / pow(d_C, 2) + 1.0 / pow(d_B, 2) + 1.0 / pow(d_A, 2);
        double x = (pointD[0].getX() / pow(d_A, 2) + pointD[1].getX() / pow(d_B, 2) + pointD[2].getX() / pow(d_C, 2)) / h;
        double y = (pointD[0].getY() / pow(d_A, 2) + pointD[1].getY() / pow(d_B, 2) + pointD[2].getY() / pow(d_C, 2)) / h;

        return new LocationPoint(x, y);
    }
}
