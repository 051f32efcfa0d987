// Stand-in for the map engine's feature set (com.midaza.gl), e.g. a floor's route lines.
package com.midaza.gl.model;

import java.util.List;

public class FeatureCollection {
    private final List<Feature> features;

    public FeatureCollection(List<Feature> features) {
        this.features = features;
    }

    public List<Feature> getFeatures() {
        return features;
    }
}
