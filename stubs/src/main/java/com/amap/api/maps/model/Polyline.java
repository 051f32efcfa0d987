// Stand-in for AMap's line on the map (com.amap.api.maps.model.Polyline); no line is drawn here.
package com.amap.api.maps.model;

public final class Polyline {

    public void remove() {
    }
}
