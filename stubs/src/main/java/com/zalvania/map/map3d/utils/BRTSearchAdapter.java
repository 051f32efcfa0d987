// Stand-in for the vendor indoor map SDK's POI search (com.zalvania.map.map3d; native, not
// served): searches the building's POIs in the data file (see BRTMapEnvironment).
package com.zalvania.map.map3d.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zalvania.map.map3d.BRTMapEnvironment;
import com.zalvania.map.map3d.entity.BRTBuilding;
import com.zalvania.map.map3d.entity.BRTPoiEntity;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BRTSearchAdapter {
    private final List<BRTPoiEntity> pois;

    public BRTSearchAdapter(String buildingId) {
        BRTBuilding building = BRTMapEnvironment.loadBuilding(buildingId);
        pois = building == null ? Collections.<BRTPoiEntity>emptyList() : building.getPois();
    }

    /** POIs whose name holds the keyword, those named exactly by it first. */
    public List<BRTPoiEntity> queryPoi(String keyword) {
        List<BRTPoiEntity> exact = new ArrayList<>();
        List<BRTPoiEntity> partial = new ArrayList<>();
        for (BRTPoiEntity e : pois) {
            if (e.getName().equals(keyword)) exact.add(e);
            else if (e.getName().contains(keyword)) partial.add(e);
        }
        exact.addAll(partial);
        return exact;
    }

    /** POIs on the floor whose label is within radius metres of center. */
    public List<BRTPoiEntity> queryPoiByRadius(LatLng center, double radius, int floor) {
        BRTLocalPoint c = BRTConvert.toLocalPoint(new BRTPoint(floor, center));
        List<BRTPoiEntity> found = new ArrayList<>();
        for (BRTPoiEntity e : pois) {
            if (e.getFloorNumber() == floor
                    && c.distanceWithPoint(new BRTLocalPoint(e.getLabelX(), e.getLabelY(), floor)) <= radius) {
                found.add(e);
            }
        }
        return found;
    }
}
