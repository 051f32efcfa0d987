// Stand-in for the map engine's floor plan (com.midaza.gl): a floor and its POIs, which MapView draws.
package com.midaza.gl.data.model;

import com.midaza.gl.model.Feature;

import java.util.List;

public class PlanarGraph {
    private final String floorId;
    private final List<Feature> pois;

    public PlanarGraph(String floorId, List<Feature> pois) {
        this.floorId = floorId;
        this.pois = pois;
    }

    public String getFloorId() {
        return floorId;
    }

    public List<Feature> getPois() {
        return pois;
    }
}
