// Stand-in for the vendor indoor map SDK's environment (com.zalvania.map.map3d; native, not
// served). The maps it serves come from one data file, assets/lot_map.json: {"buildings": [{
// "buildingID", "initAngle", "floors": [{"number", "name"}], "pois": [{"id", "name", "category",
// "floor", "x", "y", "layer"}], "lanes": [{"id", "floor", "x", "y", "to": [lane ids]}]}]}, x east
// and y north in metres of the building's plane.
package com.zalvania.map.map3d;

import android.content.Context;

import com.zalvania.map.map3d.entity.BRTBuilding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class BRTMapEnvironment {
    private static Context context;

    public static void initMapEnvironment(Context c) {
        context = c.getApplicationContext();
    }

    /** The building with this id, or null when the data file has none (or can't be read). */
    public static BRTBuilding loadBuilding(String buildingId) {
        try (InputStream in = context.getAssets().open("lot_map.json")) {
            JSONArray buildings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("buildings");
            for (int i = 0; i < buildings.length(); i++) {
                if (buildings.getJSONObject(i).getString("buildingID").equals(buildingId)) {
                    return new BRTBuilding(buildings.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
