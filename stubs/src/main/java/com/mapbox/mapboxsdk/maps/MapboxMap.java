// Stand-in for Mapbox's MapboxMap (com.mapbox.mapboxsdk.maps, mapbox-android-sdk 7.4.1): the real
// one drives Mapbox's native renderer, which can't load here. The AAR's own MapboxMap.class is
// left out when scripts/aar.sh unpacks the AAR, so this is the only one on the class path; the
// AAR's plain classes (CameraPosition, LatLng) are used as served. It keeps the camera the code
// sets, its zoom held at or below the maximum zoom.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public final class MapboxMap {
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private double maxZoom = 25.5;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position.zoom <= maxZoom ? position
                : new CameraPosition.Builder(position).zoom(maxZoom).build();
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        setCameraPosition(cameraPosition);
    }
}
