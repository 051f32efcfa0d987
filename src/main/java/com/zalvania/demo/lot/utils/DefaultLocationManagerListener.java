/*
 * Implements every BRTLocationManager listener callback with an empty body, so a subclass
 * overrides just the events it needs and the rest do nothing.
 */
package com.zalvania.demo.lot.utils;

import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.List;

/**
 * 定位引擎监听的空实现，子类只重写需要的回调
 */
public class DefaultLocationManagerListener implements BRTLocationManager.BRTLocationManagerListener {

    @Override
    public void didUpdateImmediateLocation(BRTLocationManager manager, BRTLocalPoint immediateLocation) {
    }

    @Override
    public void didUpdateLocation(BRTLocationManager manager, BRTLocalPoint userLocation) {
    }

    @Override
    public void didUpdateDeviceHeading(BRTLocationManager manager, double newHeading) {
    }

    @Override
    public void didRangedLocationBeacons(BRTLocationManager manager, List<BRTPublicBeacon> beacons) {
    }
}
