// Stand-in for what the vendor's BLE location engine senses (com.zalvania.locationengine): a
// run or a test fills it, and every started BRTLocationManager hands each reading on to its
// listeners on the main thread.
package com.zalvania.locationengine.ble;

import android.os.Handler;
import android.os.Looper;

import com.zalvania.mapdata.BRTLocalPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationFeed {

    private static final List<BRTLocationManager> started = new ArrayList<>();

    private LocationFeed() {
    }

    /** The user is located at (x, y) metres on floor (the building's plane: x east, y north). */
    public static void locate(double x, double y, int floor) {
        BRTLocalPoint point = new BRTLocalPoint(x, y, floor);
        post(m -> m.locate(point));
    }

    /** The radio ranges these beacons. */
    public static void range(BRTPublicBeacon... beacons) {
        List<BRTPublicBeacon> list = Arrays.asList(beacons);
        post(m -> m.range(list));
    }

    /** The compass reads this heading, in degrees clockwise from north. */
    public static void heading(double degrees) {
        post(m -> m.heading(degrees));
    }

    static synchronized void start(BRTLocationManager manager) {
        if (!started.contains(manager)) started.add(manager);
    }

    static synchronized void stop(BRTLocationManager manager) {
        started.remove(manager);
    }

    private interface Reading {
        void to(BRTLocationManager manager);
    }

    private static void post(Reading reading) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<BRTLocationManager> managers;
            synchronized (LocationFeed.class) {
                managers = new ArrayList<>(started);
            }
            for (BRTLocationManager m : managers) reading.to(m);
        });
    }
}
