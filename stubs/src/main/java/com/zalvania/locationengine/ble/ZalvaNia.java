// Stand-in for the beacon of the vendor's BLE scanner (com.zalvania.locationengine; native, not
// served): its minor and signal strength.
package com.zalvania.locationengine.ble;

public class ZalvaNia {
    private final int minor;
    private final int rssi;

    public ZalvaNia(int minor, int rssi) {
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
