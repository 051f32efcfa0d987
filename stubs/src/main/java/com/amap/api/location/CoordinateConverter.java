// Stand-in for AMap location's coordinate helper (com.amap.api.location.CoordinateConverter): the
// distance between two points, computed on a sphere of the earth's mean radius (haversine).
package com.amap.api.location;

public class CoordinateConverter {
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    /** Metres between the two points along the earth's surface. */
    public static float calculateLineDistance(DPoint a, DPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
