/*
 * Builds the JSON body of a positioning request from scanned beacons and converts PositonData into
 * a Position.
 */
package com.midaza.positionsdk.positioning.utils;

import android.content.Context;
import android.provider.Settings;

import com.midaza.positionsdk.positioning.Position;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.blescan.gyroscope.GyroscopeManager;
import com.midaza.positionsdk.positioning.local.algorithm.PositonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ParseUtils {

    /**
     * 定位请求体：{"user":设备标识,"isMove":是否移动,"beacons":[{"uuid","major","minor","rssi","txPower"}]}
     */
    public static String getJsonString(List<Beacon> beaconList, Context context) throws JSONException {
        // One object per beacon in list order; an empty list gives "beacons":[].
        JSONArray beacons = new JSONArray();
        for (Beacon beacon : beaconList) {
            beacons.put(new JSONObject().put("uuid", beacon.getProximityUUID()).put("major", beacon.getMajor())
                    .put("minor", beacon.getMinor()).put("rssi", beacon.getRssi()).put("txPower", beacon.getTxPower()));
        }
        // user is the device's ANDROID_ID and isMove is read from the GyroscopeManager singleton
        // at call time. A JSONException from any put reaches the caller.
        return new JSONObject()
                .put("user", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .put("isMove", GyroscopeManager.get().isMove())
                .put("beacons", beacons).toString();
    }

    public static Position convert(PositonData data) {
        // Copies x, y, floor id and precision in that constructor order.
        return new Position(data.getX(), data.getY(), data.getFloorId(), data.getPrecision());
    }
}
