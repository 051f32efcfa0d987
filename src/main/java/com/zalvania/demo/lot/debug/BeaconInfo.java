/*
 * Plain record of one beacon reading: its minor value and its RSSI.
 */
package com.zalvania.demo.lot.debug;

/**
 * beacon 信息
 */
public class BeaconInfo {
    public int minor;
    public int rssi;
}
