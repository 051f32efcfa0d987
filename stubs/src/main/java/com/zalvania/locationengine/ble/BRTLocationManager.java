// Stand-in for the vendor's BLE location engine (com.zalvania.locationengine; native code over a
// BLE radio and a compass, not served). It computes nothing: while started it hands on what
// LocationFeed is given (locations, ranged beacons, headings) to its listeners on the main thread.
// The beacons handed on are those at or above the RSSI threshold, strongest first, at most the
// maximum number when the limit is on.
package com.zalvania.locationengine.ble;

import android.content.Context;

import com.zalvania.mapdata.BRTLocalPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BRTLocationManager {

    public interface BRTLocationManagerListener {
        void didUpdateImmediateLocation(BRTLocationManager manager, BRTLocalPoint immediateLocation);

        void didUpdateLocation(BRTLocationManager manager, BRTLocalPoint userLocation);

        void didUpdateDeviceHeading(BRTLocationManager manager, double newHeading);

        void didRangedLocationBeacons(BRTLocationManager manager, List<BRTPublicBeacon> beacons);
    }

    private final List<BRTLocationManagerListener> listeners = new ArrayList<>();
    private boolean limitBeaconNumber;
    private int maxBeaconNumber = Integer.MAX_VALUE;
    private int rssiThreshold = Integer.MIN_VALUE;

    public BRTLocationManager(Context context, String buildingId, String appKey) {
    }

    public void addLocationEngineListener(BRTLocationManagerListener listener) {
        listeners.add(listener);
    }

    public void setLimitBeaconNumber(boolean limit) {
        limitBeaconNumber = limit;
    }

    public void setMaxBeaconNumberForProcessing(int max) {
        maxBeaconNumber = max;
    }

    public void setRssiThreshold(int threshold) {
        rssiThreshold = threshold;
    }

    /** Headings are handed on as read; the caller makes them relative to the building. */
    public void setInitAngle(double angle) {
    }

    public void startUpdateLocation() {
        LocationFeed.start(this);
    }

    public void stopUpdateLocation() {
        LocationFeed.stop(this);
    }

    void locate(BRTLocalPoint point) {
        for (BRTLocationManagerListener l : new ArrayList<>(listeners)) {
            l.didUpdateImmediateLocation(this, point);
            l.didUpdateLocation(this, point);
        }
    }

    void range(List<BRTPublicBeacon> beacons) {
        List<BRTPublicBeacon> used = new ArrayList<>();
        for (BRTPublicBeacon b : beacons) {
            if (b.getRssi() >= rssiThreshold) used.add(b);
        }
        Collections.sort(used, (a, b) -> b.getRssi() - a.getRssi());
        if (limitBeaconNumber && used.size() > maxBeaconNumber) {
            used = new ArrayList<>(used.subList(0, maxBeaconNumber));
        }
        for (BRTLocationManagerListener l : new ArrayList<>(listeners)) {
            l.didRangedLocationBeacons(this, used);
        }
    }

    void heading(double heading) {
        for (BRTLocationManagerListener l : new ArrayList<>(listeners)) {
            l.didUpdateDeviceHeading(this, heading);
        }
    }
}
