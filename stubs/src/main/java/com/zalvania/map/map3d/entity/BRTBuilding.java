// Stand-in for a building of the vendor indoor map SDK (com.zalvania.map.map3d; native, not
// served), read from the building's entry in the data file (see BRTMapEnvironment): its floors,
// its POIs, and its lanes, the points routes run along in straight segments.
package com.zalvania.map.map3d.entity;

import com.zalvania.mapdata.BRTLocalPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BRTBuilding {

    /** A lane point and the ids of the lane points it is linked to, both ways. */
    public static class Lane {
        public final String id;
        public final BRTLocalPoint point;
        public final List<String> to = new ArrayList<>();

        Lane(JSONObject o) throws JSONException {
            id = o.getString("id");
            point = new BRTLocalPoint(o.getDouble("x"), o.getDouble("y"), o.getInt("floor"));
            JSONArray a = o.getJSONArray("to");
            for (int i = 0; i < a.length(); i++) to.add(a.getString(i));
        }
    }

    private final String buildingID;
    private final double initAngle;
    private final List<BRTFloorInfo> floors = new ArrayList<>();
    private final List<BRTPoiEntity> pois = new ArrayList<>();
    private final List<Lane> lanes = new ArrayList<>();

    public BRTBuilding(JSONObject o) throws JSONException {
        buildingID = o.getString("buildingID");
        initAngle = o.getDouble("initAngle");
        JSONArray a = o.getJSONArray("floors");
        for (int i = 0; i < a.length(); i++) {
            floors.add(new BRTFloorInfo(a.getJSONObject(i).getInt("number"), a.getJSONObject(i).getString("name")));
        }
        a = o.getJSONArray("pois");
        for (int i = 0; i < a.length(); i++) {
            JSONObject p = a.getJSONObject(i);
            pois.add(new BRTPoiEntity(buildingID, p.getString("id"), p.getString("name"), p.getInt("category"),
                    p.getInt("floor"), p.getDouble("x"), p.getDouble("y"), p.getString("layer")));
        }
        a = o.getJSONArray("lanes");
        for (int i = 0; i < a.length(); i++) lanes.add(new Lane(a.getJSONObject(i)));
    }

    public String getBuildingID() {
        return buildingID;
    }

    /** Angle of the building's plane from north, in degrees. */
    public double getInitAngle() {
        return initAngle;
    }

    public List<BRTFloorInfo> getFloors() {
        return floors;
    }

    public List<BRTPoiEntity> getPois() {
        return pois;
    }

    public List<Lane> getLanes() {
        return lanes;
    }
}
