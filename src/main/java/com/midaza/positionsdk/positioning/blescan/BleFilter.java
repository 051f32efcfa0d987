/*
 * Holds the scan filter that BleScanImp keeps and passes to HandleUtils with each batch.
 * BleScanImp reads period at every reschedule and uses 1000 ms when there is no filter or the
 * period is zero or negative.
 */
package com.midaza.positionsdk.positioning.blescan;

/**
 * 扫描过滤条件：UUID 必须相同，major、minor 为 -10000 时不过滤；period 为每批结果的周期（毫秒）
 */
public class BleFilter {
    private String uuid;
    private int major;
    private int minor;
    private int period;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
