// Stand-in for the map engine's map data service (com.midaza.gl): answers from buildings.json
// beside it (building id -> floors, each with its POIs at x/y in the positioning table's units),
// on the main thread as the engine's network answers come.
package com.midaza.gl.data;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.midaza.gl.data.model.FloorDataModel;
import com.midaza.gl.data.model.PlanarGraph;
import com.midaza.gl.model.Feature;
import com.vividsolutions.jts.geom.GeometryFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public class LocalDataSource implements IDataSource {
    private static JSONObject buildings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object pending = new Object();

    private interface Answer<T> {
        T get() throws Exception;
    }

    /** Answers later on the main thread; a throw (e.g. an unknown id) is the failure. */
    private <T> void answer(final CallBack<T> callBack, final Answer<T> answer) {
        handler.postAtTime(() -> {
            T result;
            try {
                result = answer.get();
            } catch (Exception e) {
                callBack.onFailure(e);
                return;
            }
            callBack.onResponse(result);
        }, pending, SystemClock.uptimeMillis());
    }

    private static synchronized JSONObject buildings() throws IOException, JSONException {
        if (buildings == null) {
            try (InputStream in = LocalDataSource.class.getResourceAsStream("buildings.json")) {
                buildings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        }
        return buildings;
    }

    private static JSONArray floors(String buildingId) throws IOException, JSONException {
        JSONArray floors = buildings().optJSONArray(String.valueOf(buildingId));
        if (floors == null) {
            throw new IllegalArgumentException("unknown building " + buildingId);
        }
        return floors;
    }

    private static Feature poi(JSONObject poi, String floorId) throws JSONException {
        com.vividsolutions.jts.geom.Coordinate point =
                new com.vividsolutions.jts.geom.Coordinate(poi.getDouble("x"), poi.getDouble("y"));
        return new Feature(poi.getString("id"), floorId, new GeometryFactory().createPoint(point));
    }

    @Override
    public void requestFloorWithBuilding(final String buildingId, CallBack<List<FloorDataModel>> callBack) {
        answer(callBack, () -> {
            JSONArray floors = floors(buildingId);
            List<FloorDataModel> result = new ArrayList<>();
            for (int i = 0; i < floors.length(); i++) {
                JSONObject floor = floors.getJSONObject(i);
                result.add(new FloorDataModel(floor.getString("floorId"), floor.optBoolean("default")));
            }
            return result;
        });
    }

    @Override
    public void requestPlanarGraph(final String floorId, CallBack<PlanarGraph> callBack) {
        answer(callBack, () -> {
            for (Iterator<String> ids = buildings().keys(); ids.hasNext(); ) {
                JSONArray floors = floors(ids.next());
                for (int i = 0; i < floors.length(); i++) {
                    JSONObject floor = floors.getJSONObject(i);
                    if (floor.getString("floorId").equals(floorId)) {
                        List<Feature> pois = new ArrayList<>();
                        JSONArray list = floor.getJSONArray("pois");
                        for (int j = 0; j < list.length(); j++) {
                            pois.add(poi(list.getJSONObject(j), floorId));
                        }
                        return new PlanarGraph(floorId, pois);
                    }
                }
            }
            throw new IllegalArgumentException("unknown floor " + floorId);
        });
    }

    /** The building's POIs whose name holds the keyword. */
    @Override
    public void searchPoi(final String buildingId, final String keyword, CallBack<List<Feature>> callBack) {
        answer(callBack, () -> {
            JSONArray floors = floors(buildingId);
            List<Feature> result = new ArrayList<>();
            for (int i = 0; i < floors.length(); i++) {
                JSONObject floor = floors.getJSONObject(i);
                JSONArray list = floor.getJSONArray("pois");
                for (int j = 0; j < list.length(); j++) {
                    if (list.getJSONObject(j).getString("name").contains(keyword)) {
                        result.add(poi(list.getJSONObject(j), floor.getString("floorId")));
                    }
                }
            }
            return result;
        });
    }

    @Override
    public void cancelAll() {
        handler.removeCallbacksAndMessages(pending);
    }
}
