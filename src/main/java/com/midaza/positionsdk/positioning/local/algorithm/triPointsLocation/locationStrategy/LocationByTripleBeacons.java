/*
 * Estimates a position from three or more beacons, each treated as a circle centred on the beacon
 * with its measured distance as the radius. It moves the three nearest beacons to the front of the
 * caller's list, in place. For each pair it compares the distance between centres with the sum and
 * the difference of the radii. It packs the three pairwise relations into a three-digit code that
 * selects a TriPointsStrategy, and that strategy computes the point. Beacons beyond the nearest
 * three are ignored.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.ContainmentContainmentContainment;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.ContainmentContainmentIntersection;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.ContainmentContainmentSeparation;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.IntersectionIntersection;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.IntersectionIntersectionIntersection;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.SeparationSeparationIntersection;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.SeparationSeparationSeparation;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.triPointsStrategy.TriPointsStrategy;

import java.util.List;

public class LocationByTripleBeacons implements ILocationStrategy {
    /**
     * Euclidean distance between two beacon positions, used as the distance between the centres of
     * their circles.
     */
    private double GetDisBetAp(LocationPoint apA, LocationPoint apB){
        double dist;
        dist = Math.sqrt(Math.pow(apA.getX() - apB.getX(), 2)
                + Math.pow(apA.getY() - apB.getY(), 2));
        return dist;
    }

    /**
     * Sum of the two measured distances; centres farther apart than this mean the two circles do
     * not touch.
     */
    private double GetRadiusSum(LocationPoint apA, LocationPoint apB){
        return apA.getDistance() + apB.getDistance();
    }

    /**
     * Absolute difference of the two measured distances; centres closer than this mean one circle
     * lies inside the other.
     */
    private double GetRadiusDif(LocationPoint apA, LocationPoint apB){
        return Math.abs( apA.getDistance()  - apB.getDistance() );
    }

    @Override
    public LocationPoint calculate(List<LocationPoint> triplepoint) {
        LocationPoint result;
        int index;
        // Fewer than three points gives null, which Algorithm.calc turns into no position.
        if (triplepoint.size() < 3) return null;
        // move the three nearest points to the front
        for (int j = 0; j < 3; j++) {
            // Each pass walks from the end down to j and swaps neighbours when the later one is
            // nearer, so after pass j index j holds the j-th nearest. Distances [5,2,7,1] become
            // [1,5,2,7] after pass 0 and [1,2,5,7] after pass 1. Equal distances keep their order
            // because the test is strict.
            for (int k = triplepoint.size() - 1; k > j; k--) {
                if (triplepoint.get(k).getDistance() < triplepoint.get(k - 1).getDistance()) {
                    LocationPoint temp = triplepoint.get(k - 1);
                    triplepoint.set(k - 1, triplepoint.get(k));
                    triplepoint.set(k, temp);
                }
            }
        }


        // A is the nearest beacon, B the second nearest and C the third.
        LocationPoint loctaionPointA = triplepoint.get(0);
        LocationPoint loctaionPointB = triplepoint.get(1);
        LocationPoint loctaionPointC = triplepoint.get(2);

        // Index 0 holds pair A-B, 1 pair A-C and 2 pair B-C, matching the hundreds, tens and units
        // digits of the code below.
        double[] Circle_dis_between = new double[3];
        double[] Circle_radius_sum = new double[3];
        double[] Circle_radius_dif = new double[3];

        Circle_dis_between[0] = GetDisBetAp(loctaionPointA,loctaionPointB);
        Circle_dis_between[1] = GetDisBetAp(loctaionPointA,loctaionPointC);
        Circle_dis_between[2] = GetDisBetAp(loctaionPointB,loctaionPointC);

        Circle_radius_sum[0] = GetRadiusSum(loctaionPointA,loctaionPointB);
        Circle_radius_sum[1] = GetRadiusSum(loctaionPointA,loctaionPointC);
        Circle_radius_sum[2] = GetRadiusSum(loctaionPointB,loctaionPointC);

        Circle_radius_dif[0] = GetRadiusDif(loctaionPointA,loctaionPointB);
        Circle_radius_dif[1] = GetRadiusDif(loctaionPointA,loctaionPointC);
        Circle_radius_dif[2] = GetRadiusDif(loctaionPointB,loctaionPointC);

        // Each digit is 2 when the circles lie apart, 1 when one contains the other, and 3
        // otherwise, including exact tangency. For example, A-B apart, A-C nested and B-C
        // overlapping give 213.
        index = (Circle_dis_between[0] > Circle_radius_sum[0]?2:Circle_dis_between[0] < Circle_radius_dif[0]?1:3)*100+
                (Circle_dis_between[1] > Circle_radius_sum[1]?2:Circle_dis_between[1] < Circle_radius_dif[1]?1:3)*10+
                (Circle_dis_between[2] > Circle_radius_sum[2]?2:Circle_dis_between[2] < Circle_radius_dif[2]?1:3);
        // the separation strategy is always used, whatever the computed relation
        index = 333;

        TriPointsStrategy scenarioClass;
        // Several codes reuse one strategy with the points in a different order; for example, 112
        // passes A, B, C while 121 passes B, A, C. A code with no case, such as 213, leaves
        // scenarioClass null.
        switch (index) {
            case 111:
                scenarioClass = new ContainmentContainmentContainment(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            case 112:
                scenarioClass = new ContainmentContainmentIntersection(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            case 113:
                scenarioClass = new ContainmentContainmentSeparation(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;

            case 121:
                scenarioClass = new ContainmentContainmentIntersection(loctaionPointB,
                        loctaionPointA, loctaionPointC);
                break;
            case 122:
            case 322:
                scenarioClass = new IntersectionIntersection(loctaionPointC,
                        loctaionPointB, loctaionPointA);
                break;
            case 131:
                scenarioClass = new ContainmentContainmentSeparation(loctaionPointB,
                        loctaionPointA, loctaionPointC);
                break;

            case 211:
                scenarioClass = new ContainmentContainmentIntersection(loctaionPointC,
                        loctaionPointA, loctaionPointB);
                break;
            case 212:
            case 232:
                scenarioClass = new IntersectionIntersection(loctaionPointB,
                        loctaionPointA, loctaionPointC);
                break;
            case 221:
            case 223:
                scenarioClass = new IntersectionIntersection(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            case 222:
                scenarioClass = new IntersectionIntersectionIntersection(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            case 233:
                scenarioClass = new SeparationSeparationIntersection(loctaionPointC,
                        loctaionPointA, loctaionPointB);
                break;

            case 311:
                scenarioClass = new ContainmentContainmentSeparation(loctaionPointC,
                        loctaionPointA, loctaionPointB);
                break;
            case 323:
                scenarioClass = new SeparationSeparationIntersection(loctaionPointB,
                        loctaionPointA, loctaionPointC);
                break;
            case 332:
                scenarioClass = new SeparationSeparationIntersection(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            case 333:
                scenarioClass = new SeparationSeparationSeparation(loctaionPointA,
                        loctaionPointB, loctaionPointC);
                break;
            default:
                scenarioClass = null;
        }

        // With no strategy the result is the fixed point (-1, -1) rather than null.
        if (null != scenarioClass){
            result = scenarioClass.calculate();
        }
        else {
            result = new LocationPoint(-1, -1);
        }
        return result;
    }
}
