/*
 * Turns building JSON text into a PointDatas with its PointData list, or returns null. It reads
 * six top-level fields and a data array, then builds one PointData for each array element, in
 * order. The parse is all-or-nothing: a missing or wrongly typed key makes the strict get methods
 * throw JSONException, which is caught, so the result is null rather than partly filled.
 */
package com.midaza.positionsdk.positioning.local.data;

import android.text.TextUtils;

import com.midaza.positionsdk.positioning.local.bean.PointData;
import com.midaza.positionsdk.positioning.local.bean.PointDatas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description json解析器
 */

public class Parser {
    public static final String TAG = "Parser";
    public static PointDatas parse(String json)
    {
        try {
            // Null or empty input returns null before any parsing.
            if(TextUtils.isEmpty(json)){
            return null;
            }

            PointDatas pointdatasBean = new PointDatas();
            JSONObject base = new JSONObject(json);
            String mapId = base.getString("mapId");
            String bdId = base.getString("bdId");
            String name = base.getString("name");
            String city = base.getString("city");
            String address = base.getString("address");
            int count = base.getInt("count");

            pointdatasBean.setMapId(mapId);
            pointdatasBean.setBdId(bdId);
            pointdatasBean.setName(name);
            pointdatasBean.setCity(city);
            pointdatasBean.setAddress(address);
            pointdatasBean.setCount(count);

            List<PointData> data = new ArrayList<>();

            // An empty data array yields an empty list, not null, and count is copied as given
            // without being compared to the array's length.
            JSONArray array = base.getJSONArray("data");
            for(int i = 0; i<array.length();i++)
            {
                PointData bdbean = new PointData();
                JSONObject bdinfo = array.getJSONObject(i);
                // Element keys start with an uppercase letter, unlike the top-level keys, and each
                // one must match exactly or the whole parse fails.
                String MapId = bdinfo.getString("MapId");
                String Uuid = bdinfo.getString("Uuid");
                int Minor = bdinfo.getInt("Minor");
                int Major = bdinfo.getInt("Major");
                double LocationX = bdinfo.getDouble("LocationX");
                double LocationY = bdinfo.getDouble("LocationY");
                String FloorId = bdinfo.getString("FloorId");
                String FloorName = bdinfo.getString("FloorName");

                bdbean.setMapId(MapId);
                bdbean.setUuid(Uuid);
                bdbean.setMinor(Minor);
                bdbean.setMajor(Major);
                bdbean.setLocationX(LocationX);
                bdbean.setLocationY(LocationY);
                bdbean.setFloorId(FloorId);
                bdbean.setFloorName(FloorName);

                data.add(bdbean);
            }

            pointdatasBean.setData(data);
            return pointdatasBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException was caught and its stack trace printed.
        return null;
    }

}
