/*
 * Groups one scan's beacon readings with a timestamp. Each add method copies minor and RSSI from
 * the beacon objects into new BeaconInfo entries and appends them to the list. Readings of both
 * beacon types can build up in the same capture.
 */
package com.zalvania.demo.lot.debug;

import com.zalvania.locationengine.ble.ZalvaNia;
import com.zalvania.locationengine.ble.BRTPublicBeacon;

import java.util.LinkedList;
import java.util.List;

/**
 * 扫描到的 beacon 信息
 */
public class BeaconsCapture {
    public List<BeaconInfo> beacons = new LinkedList<>();
    /**
     * Stays zero until the caller sets it.
     */
    public long timeMillis = 0;

    public void addFromPublicBeacon(List<BRTPublicBeacon> pbeacons){
        for (BRTPublicBeacon beaconItem : pbeacons) {
            BeaconInfo beacon = new BeaconInfo();
            beacon.minor = beaconItem.getMinor();
            beacon.rssi = beaconItem.getRssi();
            beacons.add(beacon);
        }
    }

    public void addFromBeacon(List<ZalvaNia> bbeacons) {
        for (ZalvaNia beaconItem : bbeacons) {
            BeaconInfo beacon = new BeaconInfo();
            beacon.minor = beaconItem.getMinor();
            beacon.rssi = beaconItem.getRssi();
            beacons.add(beacon);
        }
    }
}
