/*
 * Holds three points, each a centre with a measured distance used as a circle radius, plus
 * circle-intersection helpers that subclasses combine in calculate. insect sorts two centres by
 * whether their x and y agree within 0.01, then hands them to one of three solvers that write both
 * intersections into caller-supplied points. deviation and outsideDeviation wrap insect and return
 * a copy of the intersection nearer to, or farther from, a third centre. The fields are set once
 * by the constructor and only read afterwards.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public abstract class TriPointsStrategy {
    protected LocationPoint pointA;
    protected LocationPoint pointB;
    protected LocationPoint pointC;

    public TriPointsStrategy(LocationPoint pointA, LocationPoint pointB, LocationPoint pointC) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
    }

    /**
     * Returns a new point; the implementations here write only to fresh placeholder points, never
     * to pointA, pointB or pointC.
     */
    public abstract LocationPoint calculate();

    /**
     * 两圆心x、y坐标不相等的求交方法。
     * @param center1 圆心1
     * @param center2 圆心2
     * @param point1 交点1
     * @param point2 交点2
     */
    protected void centerNoEqual(LocationPoint center1, LocationPoint center2, LocationPoint point1, LocationPoint point2)
    {
        double x_1 = center1.getX();
        double y_1 = center1.getY();
        double R_1 = center1.getDistance();
        double x_2 = center2.getX();
        double y_2 = center2.getY();
        double R_2 = center2.getDistance();
        double k, b, a, distance;
        double[] x = new double[2];
        double[] y = new double[2];
        // An intersection is written (x_1 + R_1·cosθ, y_1 + R_1·sinθ); putting it on circle 2
        // gives k·cosθ + b·sinθ = a with these k, b and a.
        k = 2 * R_1 * (x_1 - x_2);
        b = 2 * R_1 * (y_1 - y_2);
        distance = sqrt(pow(x_1-x_2, 2) + pow(y_1-y_2, 2));
        a = pow(R_2, 2) - pow(R_1, 2) - (pow(x_1-x_2, 2) + pow(y_1-y_2, 2));


        //一元二次方程
        double dAlpha = k * k + b * b;
        double dBelta = k * (-2) * a;
        // Substituting sinθ = √(1 − cos²θ) gives the quadratic dAlpha·c² + dBelta·c + (a² − b²) =
        // 0 in c = cosθ, and temp is its discriminant. dAlpha is zero only when R_1 is zero.
        double temp = dBelta * dBelta - (4 * dAlpha) * (a * a - b * b);
        // The absolute value keeps the square root real when the circles do not meet, so the roots
        // are then approximate rather than NaN. Example: centres (0,0) and (1,1), both radius 1,
        // give k = b = a = −2, roots 1 and 0, and points (1,0) and (0,1).
        x[0] = (sqrt(Math.abs(temp)) - dBelta) / (2 * dAlpha);
        x[1] = (-sqrt(Math.abs(temp)) - dBelta) / (2 * dAlpha);

        //x为角度余弦值，求对应的正弦值
        y[0] = sqrt(1 - x[0] * x[0]);
        y[1] = sqrt(1 - x[1] * x[1]);
        // Each sine is taken as positive first; a root outside [−1, 1] makes it NaN.
        point1.setX(x[0] * R_1 + x_1);
        point1.setY(y[0] * R_1 + y_1);
        point2.setX(x[1] * R_1 + x_1);
        point2.setY(y[1] * R_1 + y_1);
        //验证y的正负关系是否正确
        if (!doubleEqual(pow((point1.getX() - x_2), 2) + pow((point1.getY() - y_2) , 2), pow(R_2, 2))) {
            // Runs when the upper point misses circle 2 by 0.01 or more in squared distance, and
            // switches to the lower point y_1 − R_1·sinθ.
            point1.setY(y_1 - y[0] * R_1);
        }
        if (!doubleEqual(pow((point2.getX() - x_2), 2) + pow((point2.getY() - y_2) , 2), pow(R_2, 2))) {
            point2.setY(y_1 - y[1] * R_1);
        }
        //若两交点重合，则将其中一个的y变为相反数。
        if (doubleEqual(point1.getY(), point2.getY()) && doubleEqual(point1.getX(), point2.getX())) {
            // Reached when both roots give the same point within 0.01; the y value itself is
            // negated, mirroring across y = 0.
            if (point1.getY() > 0) {
                point2.setY(point2.getY() * -1);
            } else {
                point1.setY(point1.getY() * -1);
            }
        }

    }

    /**
     * 两个圆心x坐标相等的求交方法。
     * @param center1 圆心1
     * @param center2 圆心2
     * @param point1 交点1
     * @param point2 交点2
     */
    protected void centerXEqual(LocationPoint center1, LocationPoint center2, LocationPoint point1, LocationPoint point2)
    {
        double x_1 = center1.getX();
        double y_1 = center1.getY();
        double R_1 = center1.getDistance();
        double x_2 = center2.getX();
        double y_2 = center2.getY();
        double R_2 = center2.getDistance();
        // b is at least 0.01 here, because insect only calls this when the y values differ by that
        // much.
        double b = Math.abs(y_1 - y_2);
        double tmpVar;
        //以y坐标较小的圆心为基准
        if(y_1 < y_2)
        {
            //求p1, p2点
            tmpVar = (pow(b, 2) + pow(R_1, 2) - pow(R_2, 2)) / (2 * R_1 * b);
            // tmpVar is the cosine, from the law of cosines, of the angle at the lower centre, so
            // both points share y = y_lower + R·tmpVar. Example: (0,0) r 5 and (0,8) r 5 give
            // tmpVar = 0.8 and points (3,4) and (−3,4); circles that do not meet give NaN.
            point1.setX(x_1 + R_1 * sqrt(1 - pow(tmpVar, 2)));
            point1.setY(y_1 + R_1 * tmpVar);
            point2.setX(x_1 - R_1 * sqrt(1 - pow(tmpVar, 2)));
        }
        else
        {
            //求p1, p2点
            tmpVar = (pow(b, 2) + pow(R_2, 2) - pow(R_1, 2)) / (2 * R_2 * b);
            point1.setX(x_2 + R_2 * sqrt(1 - pow(tmpVar, 2)));
            point1.setY(y_2 + R_2 * tmpVar);
            point2.setX(x_2 - R_2 * sqrt(1 - pow(tmpVar, 2)));
        }
        // Both intersections lie on one horizontal line, so point2 copies point1's y.
        point2.setY(point1.getY());
    }

    /**
     * 两圆心y坐标相等的求交方法。
     * @param center1 圆心1
     * @param center2 圆心2
     * @param point1 交点1
     * @param point2 交点2
     */
    protected void centerYEqual(LocationPoint center1, LocationPoint center2, LocationPoint point1, LocationPoint point2)
    {
        double x_1 = center1.getX();
        double y_1 = center1.getY();
        double R_1 = center1.getDistance();
        double x_2 = center2.getX();
        double y_2 = center2.getY();
        double R_2 = center2.getDistance();
        double b = Math.abs(x_1 - x_2);
        //以x坐标较小的圆心为基准
        double tmpVar;
        // Mirrors centerXEqual with the axes swapped. Example: (0,0) r 5 and (8,0) r 5 give tmpVar
        // = 0.8 and points (4,3) and (4,−3).
        if(x_1 < x_2)
        {
            //求p1, p2点
            tmpVar = (pow(b, 2) + pow(R_1, 2) - pow(R_2, 2)) / (2 * R_1 * b);
            point1.setX(x_1 + R_1 * tmpVar);
            point1.setY(y_1 + R_1 * sqrt(1 - pow(tmpVar, 2)));
            point2.setX(point1.getX());
            point2.setY(y_1 - R_1 * sqrt(1 - pow(tmpVar, 2)));
        }
        else
        {
            //求p1, p2点
            tmpVar = (pow(b, 2) + pow(R_2, 2) - pow(R_1, 2)) / (2 * R_2 * b);
            point1.setX(x_2 + R_2 * tmpVar);
            point1.setY(y_2 + R_2 * sqrt(1 - pow(tmpVar, 2)));
            point2.setX(point1.getX());
            point2.setY(y_2 - R_2 * sqrt(1 - pow(tmpVar, 2)));
        }
    }

    /**
     * 寻找与第三个点的距离比较小的交点
     * @param Ori 圆1
     * @param Dest 圆2
     * @param third 第三个点
     * @return 距离第三点比较近的交点
     */
    protected LocationPoint deviation(LocationPoint Ori, LocationPoint Dest, LocationPoint third) {
        // On a tie, Pb is returned; either way the result is a new point.
        LocationPoint Pa = new LocationPoint(-1f, -1f);
        LocationPoint Pb = new LocationPoint(-1f, -1f);
        insect(Ori, Dest, Pa, Pb);
        if (distance(Pa, third) < distance(Pb, third)) {
            return new LocationPoint(Pa.getX(), Pa.getY());
        } else {
            return new LocationPoint(Pb.getX(), Pb.getY());
        }
    }

    /**
     * 两点距离计算。
     * @param pointA 点1
     * @param pointB 点2
     * @return 两点距离
     */
    protected double distance(LocationPoint pointA, LocationPoint pointB) {
        // Plain Euclidean distance; the measured distances stored in the points are not used.
        double x = pow(pointA.getX() - pointB.getX(), 2);
        double y = pow(pointA.getY() - pointB.getY(), 2);
        return sqrt(x + y);
    }

    /**
     * 判定两个数值是否近似相等
     * @param a 数值1
     * @param b 数值2
     * @return boolean 是否相等
     */
    protected Boolean doubleEqual(double a, double b)
    {
        // Absolute tolerance: 1.005 and 1.0 count as equal, while a difference of 0.01 or more
        // does not.
        double value = 0.01;
        double c = Math.abs(b - a);
        return c < value;
    }


    /**
     * 将两个圆相交的情况的交点求出。
     * @param center1 圆心1
     * @param center2 圆心2
     * @param point1 交点1
     * @param point2 交点2
     */
    protected void insect(LocationPoint center1, LocationPoint center2, LocationPoint point1, LocationPoint point2) {
        // The ones digit records whether x matches (1) or differs (2), and the tens digit does the
        // same for y, so the sum is always 11, 12, 21 or 22 and exactly one branch runs;
        // coincident centres yield both points at the centre.
        int centerKind = doubleEqual(center1.getX(), center2.getX()) ? 1 : 2;
        centerKind += doubleEqual(center1.getY(), center2.getY()) ? 10 : 20;
        switch (centerKind) {
            case 11: {
                point1.setX(center1.getX());
                point1.setY(center1.getY());
                point2.setX(center1.getX());
                point2.setY(center1.getY());
                break;
            }
            case 12: {
                //y一致
                centerYEqual(center1, center2, point1, point2);
                break;
            }
            case 21: {
                //x一致
                centerXEqual(center1, center2, point1, point2);
                break;
            }
            case 22: {
                //都不一致
                centerNoEqual(center1, center2, point1, point2);
            }
        }
    }

    /**
     * 寻找与第三个点的距离比较大的交点。
     * @param Ori 圆1
     * @param Dest 圆2
     * @param third 第三个点
     * @return 距离第三点比较远的交点
     */
    protected LocationPoint outsideDeviation(LocationPoint Ori, LocationPoint Dest, LocationPoint third) {
        // On a tie, Pa is returned, the reverse of deviation, so the two helpers never pick the
        // same point.
        LocationPoint Pa = new LocationPoint(-1f, -1f);
        LocationPoint Pb = new LocationPoint(-1f, -1f);
        insect(Ori, Dest, Pa, Pb);
        if (distance(Pa, third) < distance(Pb, third)) {
            return new LocationPoint(Pb.getX(), Pb.getY());
        } else {
            return new LocationPoint(Pa.getX(), Pa.getY());
        }
    }

}
