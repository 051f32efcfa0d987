/*
 * Post-processes a BLE scan result and keeps it in one shared static list. handleResult copies the
 * input into mBeacons, removes beacons that fail the filter, merges duplicates by averaging RSSI,
 * and then sorts using Beacon's natural order. The same list object is returned on every call, so
 * the next call overwrites what an earlier caller holds.
 */
package com.midaza.positionsdk.positioning.blescan.utils;

import android.text.TextUtils;

import com.midaza.positionsdk.positioning.blescan.BleFilter;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.utils.CLog;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class HandleUtils {

    public final static String TAG = HandleUtils.class.getSimpleName();

    public static List<Beacon> mBeacons = new Vector<>();

    // 合并相同的信标，信号强度取平均值
    private static void duplicate(List<Beacon> list) {

        // Merging is pairwise, so later copies weigh more: RSSI -60, -70, -80 become -65 and then
        // about -72, not the mean -70.
        for (int i = 0; i < list.size(); i++) {

            Beacon bd = list.get(i);
            for (int j = i + 1; j < list.size(); j++) {
                Beacon tbd = list.get(j);
                if (bd.equals(tbd)) {
                    bd.setRssi((bd.getRssi() + tbd.getRssi()) / 2);
                    list.remove(j);
                    // Step back because removal shifts the next element into index j.
                    j--;
                }
            }

        }
    }
    // -10000 表示不按该字段过滤
    private static void filter(List<Beacon> beacons, BleFilter filter) {
        CLog.d(TAG, "filter: origin size " + beacons.size());
        // With no filter every beacon is kept.
        if (filter == null) return;
        for (int i = 0; i < beacons.size(); i++) {
            Beacon beacon = beacons.get(i);
            // The UUID must always match, and -10000 makes major or minor a wildcard: a filter
            // with major 3 and minor -10000 keeps any beacon with major 3.
            if (TextUtils.equals(beacon.getProximityUUID(), filter.getUuid())
                    && (filter.getMajor() == -10000 || beacon.getMajor() == filter.getMajor())
                    && (filter.getMinor() == -10000 || beacon.getMinor() == filter.getMinor())) {

            } else {
                beacons.remove(beacon);
                // Step back so the element that shifts into index i is still checked.
                i--;
            }
        }
        CLog.d(TAG, "filter: after size " + beacons.size());
    }

    public static synchronized List<Beacon> handleResult(List<Beacon> list) {
        return handleResult(list, null);
    }

    public static synchronized List<Beacon> handleResult(List<Beacon> list, BleFilter filter) {
        if (!mBeacons.isEmpty()) mBeacons.clear();
        mBeacons.addAll(list);
        // Filtering before merging keeps rejected beacons out of the RSSI averages, and merging
        // before sorting leaves one entry per beacon to order.
        filter(mBeacons, filter);
        duplicate(mBeacons);
        sort(mBeacons);
        return mBeacons;
    }

    private static void sort(List<Beacon> list) {

        CLog.i(TAG, "sort: ");
        if (list.size() > 1)
            Collections.sort(list);
    }

}
