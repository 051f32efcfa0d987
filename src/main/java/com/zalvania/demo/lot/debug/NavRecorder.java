/*
 * Collects a navigation session in memory: located points and beacon scans, each with a timestamp,
 * plus the route's start and end points. save then writes the whole object as JSON to a file named
 * after the current time in the app's external files directory. All methods are synchronized on
 * the recorder, so capture calls from different threads do not interleave list updates.
 * SimLocationManager reads such a file back into this class with Gson, so the public field names
 * serve as the JSON keys.
 */
package com.zalvania.demo.lot.debug;

import android.content.Context;

import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.mapdata.BRTLocalPoint;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class NavRecorder {
    public List<LocationCapture> locationCaptures = new LinkedList<>();
    public List<BeaconsCapture> beaconsCaptures = new LinkedList<>();
    public BRTPoint startPoint;
    public BRTPoint endPoint;

    public synchronized void captureLocation(BRTLocalPoint point, long timeMillis) {
        // Null points are skipped, so every entry in locationCaptures holds a point.
        if (null == point) {
            return;
        }
        LocationCapture lot = new LocationCapture();
        lot.point = LocationInfo.from(point);
        lot.timeMillis = timeMillis;
        locationCaptures.add(lot);
    }

    public synchronized void captureBeacons(List<BRTPublicBeacon> beacons, long timeMillis) {
        BeaconsCapture bc = new BeaconsCapture();
        bc.addFromPublicBeacon(beacons);
        bc.timeMillis = timeMillis;
        beaconsCaptures.add(bc);
    }

    public synchronized void setPoints(BRTPoint startPoint, BRTPoint endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }


    public synchronized void save(Context context) {
        if (context == null) {
            return;
        }
        // Gson serializes this object's fields, including both capture lists and the two route
        // points.
        String record = new GsonBuilder().create().toJson(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        FileOutputStream fos = null;
        try {
            // The file name is fourteen digits, yyyyMMddHHmmss, followed by .json.
            final File file = new File(context.getExternalFilesDir(""), sdf.format(Calendar.getInstance().getTime())  + ".json");
            file.createNewFile();
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is written when the file cannot be created or opened.
            return;
        }

        try {
            fos.write(record.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing has its own try, so the stream is still closed after a failed write.
        try{
            fos.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
