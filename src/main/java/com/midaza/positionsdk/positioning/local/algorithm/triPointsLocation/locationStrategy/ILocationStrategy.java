/*
 * Common contract for turning a list of beacon points with distances into one location.
 */
package com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy;

import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;

import java.util.List;

public interface ILocationStrategy {
    LocationPoint calculate(List<LocationPoint> triplepoint);
}
