/*
 * Uses the lone beacon's own coordinates as the position and ignores its distance; a list of any
 * size other than one yields null.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

import java.util.List;

/**
 * 单个基站定位策略
 */
public class LocationBySingleBeacon implements ILocationStrategy {
    @Override
    public LocationPoint calculate(List<LocationPoint> beacon) {
        if (beacon.size() != 1) {
            return null;
        }
        return new LocationPoint(beacon.get(0).getX(), beacon.get(0).getY());
    }
}
