/*
 * Implements IData with String as the cached input type and PointDatas as the returned type, and
 * adds a request method that takes a String.
 */
package com.midaza.positionsdk.positioning.local.data;

import com.midaza.positionsdk.positioning.local.bean.PointDatas;

public class DataManager implements IData<String,PointDatas>{
    public static final String TAG = "DataManager";
    @Override
    public void cache(String s) {

    }

    @Override
    public PointDatas get() {
        return null;
    }

    public void request(String s)
    {

    }
}
