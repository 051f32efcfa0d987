// Stand-in for AMap's camera change (com.amap.api.maps.CameraUpdate): a new target and/or zoom;
// what it leaves out stays as it was.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from, float minZoom, float maxZoom) {
        float z = zoom != null ? zoom : from.zoom;
        return new CameraPosition(target != null ? target : from.target, Math.max(minZoom, Math.min(maxZoom, z)));
    }
}
