// Stand-in for AMap's line on the map (com.amap.api.maps.model.Polyline), as kept by the map.
package com.amap.api.maps.model;

import java.util.Collection;

public final class Polyline {
    private final PolylineOptions options;
    private final Collection<Polyline> map;

    /** Made by AMap.addPolyline; map is the map's line list. */
    public Polyline(PolylineOptions options, Collection<Polyline> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
