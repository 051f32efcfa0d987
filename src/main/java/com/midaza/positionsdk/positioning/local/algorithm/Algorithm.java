/*
 * Turns one scan's beacons into a position. setAllBeacons loads the known beacon layout keyed by
 * minor. calc matches scanned beacons against that layout, turns each match into a point with its
 * measured distance, picks the floor by majority vote and picks the coordinates with a strategy
 * chosen from the match count. release drops the map and must come last: after it, setAllBeacons,
 * or calc with a non-empty list, throws NullPointerException.
 */
package com.midaza.positionsdk.positioning.local.algorithm;

import android.text.TextUtils;
import android.util.Log;

import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.LocationPoint;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.ILocationStrategy;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.LocationByDualBeacons;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.LocationBySingleBeacon;
import com.midaza.positionsdk.positioning.local.algorithm.triPointsLocation.locationStrategy.LocationByTripleBeacons;
import com.midaza.positionsdk.positioning.local.bean.PointData;
import com.midaza.positionsdk.positioning.local.bean.PointDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 常规算法定位
 */
public class Algorithm implements IAlgorithm {

    public static final String TAG = "Algorithm";
    private ConcurrentHashMap<Integer, PointData> mPointDataMap = new ConcurrentHashMap<>();

    /**
     * 计算楼层Id
     * @param flIdMap 楼层Id Maps
     */
    private String calcFloorId(HashMap<String, Integer> flIdMap) {
        // Returns the floor seen most often: for counts {F1=2, F2=1} the loop keeps F1. On a tie
        // the key that HashMap iteration meets first wins, because only a strictly larger count
        // replaces the leader.
        String flId = null;

        Log.d(TAG, "calcFloorId: map.size " + flIdMap.size());

        Iterator<Map.Entry<String, Integer>> iterator;
        Map.Entry<String, Integer> map;
        // If no beacon matched there is no floor, so calc returns null.
        if (flIdMap.isEmpty()) {
            return null;
        } else if (flIdMap.size() == 1) {
            iterator = flIdMap.entrySet().iterator();
            map = iterator.next();
            flId = map.getKey();
        } else {
            int num = 0;
            String tempFlId = "";
            for (Map.Entry<String, Integer> entry : flIdMap.entrySet()) {
                int value = entry.getValue();
                if (value > num) {
                    num = value;
                    tempFlId = entry.getKey();
                }
            }
            // Every count is at least 1, so the loop always replaces the empty starting value;
            // flId stays null only when the winning floor id is itself empty or null.
            if (!TextUtils.isEmpty(tempFlId))
                flId = tempFlId;
        }
        return flId;
    }

    /**
     * 计算坐标
     */
    private LocationPoint calcXandY(List<LocationPoint> points) {
        Log.d(TAG, "calcXandY: points.size " + points.size());
        // Picks the strategy from the match count: 1 copies the beacon, 2 blends two, and 3 or
        // more use the circle method. A count of 0 also goes there, and that strategy returns null
        // for fewer than three points.
        int nodeSize = points.size();
        ILocationStrategy locationStrategy;
        if (nodeSize == 1) {
            locationStrategy = new LocationBySingleBeacon();
        } else if (nodeSize == 2) {
            locationStrategy = new LocationByDualBeacons();
        } else {
            locationStrategy = new LocationByTripleBeacons();
        }
        return locationStrategy.calculate(points);
    }

    /**
     * 计算一个输出的位置信息
     */
    @Override
    public PositonData calc(List<Beacon> beaconList) {
        PositonData data = null;
        if (beaconList == null || beaconList.isEmpty()) {
            return null;
        }

        HashMap<String, Integer> maps = new HashMap<>();

        // Holds the coordinates of each matched beacon plus its measured distance; the triple
        // strategy may reorder this list in place.
        List<LocationPoint> insertPoint = new ArrayList<>();

        // Beacons that match a known minor but carry a different major than that known beacon are
        // skipped, as are unknown minors.
        for (Beacon beacon : beaconList) {
            if (mPointDataMap.containsKey(beacon.getMinor())) {
                if (beacon.getMajor() == mPointDataMap.get(beacon.getMinor()).getMajor()) {
                    PointData value = mPointDataMap.get(beacon.getMinor());
                    LocationPoint point = new LocationPoint(value.getLocationX(), value.getLocationY());
                    point.setDistance(beacon.getDistance());
                    insertPoint.add(point);
                    String flId = value.getFloorId();
                    if (maps.containsKey(flId)) {
                        maps.put(flId, maps.get(flId) + 1);
                    } else {
                        maps.put(flId, 1);
                    }
                }
            }
        }
        String flId = calcFloorId(maps);
        LocationPoint position = calcXandY(insertPoint);
        double precision = calcPrecision();
        if (position != null) {
            Log.d(TAG, "calc: flId " + flId + " x = " + position.getX() + " y = " + position.getY());
        }
        // A position needs both a non-empty floor id and coordinates; otherwise calc returns null.
        if(!TextUtils.isEmpty(flId)&& position!=null) {
            data = new PositonData(position.getX(), position.getY(), flId, precision);
        }
        return data;
    }

    /**
     * Always returns 0, so every PositonData that calc builds carries precision 0.
     */
    public double calcPrecision() {
        //TODO: calc yourself
        return 0;
    }

    @Override
    public void setAllBeacons(PointDatas insertBeaconList) {
        // A null data list leaves the map unchanged; insertBeaconList itself must not be null.
        if (insertBeaconList.getData() == null) {
            return;
        }
        for (PointData pointData : insertBeaconList.getData()) {
            // Entries are keyed by minor, so a later PointData with the same minor replaces the
            // earlier one.
            mPointDataMap.put(pointData.getMinor(), pointData);
        }
    }

    public void release() {
        mPointDataMap = null;
    }
}
