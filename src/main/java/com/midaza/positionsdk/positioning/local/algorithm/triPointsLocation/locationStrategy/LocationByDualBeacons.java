/*
 * Places the user on the segment between two beacons, nearer to the closer one.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

import java.util.List;

/**
 * Weights the two beacon positions by their inverse distances.
 */
public class LocationByDualBeacons implements ILocationStrategy {
    @Override
    public LocationPoint calculate(List<LocationPoint> dualPoint) {
        if (dualPoint.size() != 2) {
            return null;
        }
        double dis1 = dualPoint.get(0).getDistance();
        double dis2 = dualPoint.get(1).getDistance();
        // A zero distance would cause a division by zero, so it yields null instead.
        if(dis1 == 0 || dis2 == 0)return null;
        double at = 1 / dis1;
        double bt = 1 / dis2;
        double sumt = at + bt;
        // mAlpha works out to dis2/(dis1+dis2). With dis1=1 and dis2=3 it is 0.75, so beacons at
        // (0,0) and (4,0) give x=1.
        double mAlpha = at / sumt;
        double mBelta = bt / sumt;
        double mX = mAlpha * dualPoint.get(0).getX() + mBelta * dualPoint.get(1).getX();
        double mY = mAlpha * dualPoint.get(0).getY() + mBelta * dualPoint.get(1).getY();
        return new LocationPoint(mX, mY);
    }
}
