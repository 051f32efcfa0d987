// Stand-in for the indoor map engine's entry (com.midaza.gl, a renderer with its own map data
// service): start takes the app key; the data source answers from the data file beside it
// (data/buildings.json) in place of the engine's map service.
package com.midaza.gl;

import android.content.Context;

import com.midaza.gl.data.IDataSource;
import com.midaza.gl.data.LocalDataSource;

public class MapEngine {

    /** The stand-in needs nothing set up: its map data is on the class path. */
    public static void start(Context context, String appKey) {
    }

    public static IDataSource createDataSource() {
        return new LocalDataSource();
    }
}
