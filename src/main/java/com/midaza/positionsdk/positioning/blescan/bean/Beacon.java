/*
 * Value object for one scanned iBeacon, identified by UUID, major and minor only. equals and
 * hashCode ignore rssi and txPower, so the same beacon heard twice counts as equal. Natural
 * ordering uses rssi alone, strongest first.
 */
package com.midaza.positionsdk.positioning.blescan.bean;

import android.text.TextUtils;

/**
 * 一次扫描到的 iBeacon：UUID、major、minor、信号强度和 1 米处的发射功率
 */
public class Beacon implements Comparable<Beacon> {

    private String proximityUUID;
    private int major;
    private int minor;
    private int rssi;
    private int txPower;

    public Beacon(String proximityUUID, int major, int minor, int rssi, int txPower) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    /**
     * 由信号强度估算距离（米）：对数路径损耗模型，路径损耗指数 2
     */
    public double getDistance() {
        // E.g. txPower -59 and rssi -75 give 10^(16/20) = 10^0.8, about 6.3 m; an rssi equal to
        // txPower gives 1 m.
        return Math.pow(10, (txPower - rssi) / 20.0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Beacon)) return false;
        Beacon other = (Beacon) o;
        return major == other.major && minor == other.minor
                && TextUtils.equals(proximityUUID, other.proximityUUID);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with a null UUID counted as 0.
        return (proximityUUID == null ? 0 : proximityUUID.hashCode()) * 31 * 31 + major * 31 + minor;
    }

    /**
     * 信号强的排在前面
     */
    @Override
    public int compareTo(Beacon o) {
        // Arguments are swapped for descending order, so rssi -60 sorts before -80.
        return Integer.compare(o.rssi, rssi);
    }
}
