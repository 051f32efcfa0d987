/*
 * Reads and writes go through one private SharedPreferences file, and both build the same key, so
 * a spot is found only with the exact plate and order it was saved under.
 */
package com.zalvania.demo.lot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按车牌与订单号记录选定的停车位名称
 */
public class LotLoactionUtil {

    private static final String PREFS_NAME = "lot_location";

    /**
     * 读取记录的停车位名称，没有记录时返回null
     */
    public static String getLocation(Context context, String plateNo, String orderNo) {
        return prefs(context).getString(key(plateNo, orderNo), null);
    }

    public static void setLocation(Context context, String plateNo, String orderNo, String poiName) {
        prefs(context).edit().putString(key(plateNo, orderNo), poiName).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String plateNo, String orderNo) {
        // E.g. plate "A1" and order "7" give "A1_7"; a null part becomes the text "null".
        return plateNo + "_" + orderNo;
    }
}
