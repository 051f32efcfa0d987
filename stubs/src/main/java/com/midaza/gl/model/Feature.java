// Stand-in for the map engine's map feature (com.midaza.gl): a POI or a route line on a floor.
package com.midaza.gl.model;

import com.vividsolutions.jts.geom.Geometry;

public class Feature {
    private final String id;
    private final String floorId;
    private final Geometry geometry;

    public Feature(String id, String floorId, Geometry geometry) {
        this.id = id;
        this.floorId = floorId;
        this.geometry = geometry;
    }

    public String getId() {
        return id;
    }

    public String getFloorId() {
        return floorId;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
