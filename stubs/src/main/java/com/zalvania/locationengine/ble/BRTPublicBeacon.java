// Stand-in for a beacon ranged by the vendor's BLE location engine (com.zalvania.locationengine;
// native, not served): its minor and signal strength.
package com.zalvania.locationengine.ble;

public class BRTPublicBeacon {
    private final int minor;
    private final int rssi;

    public BRTPublicBeacon(int minor, int rssi) {
        this.minor = minor;
        this.rssi = rssi;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }
}
