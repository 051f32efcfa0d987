/*
 * Decides whether a POI category id counts as a parking POI by comparing it, ignoring case,
 * against a fixed list filled once in the static block.
 */
package com.zalvania.demo.lot.entity;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class ParkingConstant {

    private static final List<String> ParkingPoiCategoryIds = new LinkedList<>();

    static {
        ParkingPoiCategoryIds.add("110601");
        ParkingPoiCategoryIds.add("110602");
        ParkingPoiCategoryIds.add("110603");
        ParkingPoiCategoryIds.add("110604");
    }

    public static boolean isParkingPoi(String categoryId) {

        // Null or empty ids return false before the list is scanned.
        if (TextUtils.isEmpty(categoryId)) {
            return false;
        }

        for (String id : ParkingPoiCategoryIds) {
            if (id.equalsIgnoreCase(categoryId)) return true;
        }

        return false;
    }

}
