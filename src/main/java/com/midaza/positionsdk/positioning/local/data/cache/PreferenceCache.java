/*
 * Stores building JSON strings in SharedPreferences by key and reads them back as PointDatas
 * through Parser.parse. init must run first, because it creates the preferences and the editor
 * that cache and get use.
 */
package com.midaza.positionsdk.positioning.local.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.midaza.positionsdk.positioning.local.bean.PointDatas;
import com.midaza.positionsdk.positioning.local.data.Parser;

public class PreferenceCache implements ICache<String,PointDatas>{
    public static final String TAG = "PreferenceCache";
    private SharedPreferences mSharePreferences;
    private SharedPreferences.Editor mEditor;

    @Override
    public void init(Context context) {
        mSharePreferences = context.getSharedPreferences("",0);
        mEditor = mSharePreferences.edit();
    }

    @Override
    public void cache(String key,String json) {
        // commit writes synchronously on the calling thread, and its boolean result is not used.
        mEditor.putString(key, json).commit();
    }

    @Override
    public PointDatas get(String key) {
        // A missing key falls back to the empty default, which Parser.parse returns as null.
        String json = mSharePreferences.getString(key, "");
        return Parser.parse(json);
    }
}
