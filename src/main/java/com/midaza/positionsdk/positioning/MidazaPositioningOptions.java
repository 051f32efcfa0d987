package com.midaza.positionsdk.positioning;

/**
 * Each setter also raises a has-flag. This lets MidazaPositioning tell an explicit value,
 * including 0 or false, from an unset one and apply its own default.
 */
public class MidazaPositioningOptions {
    private double base;
    private int invalidTime;
    private int major;
    private int minor;
    private int overdue;
    private int period;
    private int port;
    private String url;
    private String uuid;
    private boolean useCallback = false;
    private boolean hasMajor = false;
    private boolean hasMinor = false;
    private boolean hasUUID = false;
    private boolean hasPeriod = false;
    private boolean hasValidTime = false;
    private boolean hasUrl = false;
    private boolean hasBase = false;
    private boolean hasUseCallback = false;
    private boolean hasPort = false;
    private boolean hasOverdue = false;

    public double getBase() {
        return base;
    }

    public int getInvalidTime() {
        return invalidTime;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getOverdue() {
        return overdue;
    }

    public int getPeriod() {
        return period;
    }

    public int getPort() {
        return port;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean hasBase() {
        return hasBase;
    }

    public boolean hasMajor() {
        return hasMajor;
    }

    public boolean hasMinor() {
        return hasMinor;
    }

    public boolean hasOverdue() {
        return hasOverdue;
    }

    public boolean hasPeriod() {
        return hasPeriod;
    }

    public boolean hasPort() {
        return hasPort;
    }

    public boolean hasUUID() {
        return hasUUID;
    }

    public boolean hasUrl() {
        return hasUrl;
    }

    public boolean hasUseCallback() {
        return hasUseCallback;
    }

    /**
     * Raised by setInvalidTime and read by MidazaPositioning for invalidTime.
     */
    public boolean hasValidTime() {
        return hasValidTime;
    }

    public boolean isUseCallback() {
        return useCallback;
    }

    public void setBase(double base) {
        this.base = base;
        this.hasBase = true;
    }

    public void setInvalidTime(int invalidTime) {
        this.hasValidTime = true;
        this.invalidTime = invalidTime;
    }

    public void setMajor(int major) {
        this.major = major;
        this.hasMajor = true;
    }

    public void setMinor(int minor) {
        this.minor = minor;
        this.hasMinor = true;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
        this.hasOverdue = true;
    }

    public void setPeriod(int period) {
        this.period = period;
        this.hasPeriod = true;
    }

    public void setPort(int port) {
        this.port = port;
        this.hasPort = true;
    }

    public void setUrl(String url) {
        this.url = url;
        this.hasUrl = true;
    }

    /**
     * The flag lets an explicit false be told apart from never set. Only a set flag overwrites
     * MidazaPositioning's callback switch.
     */
    public void setUseCallback(boolean useCallback) {
        this.hasUseCallback = true;
        this.useCallback = useCallback;
    }

    /**
     * Used as the beacon filter UUID. Without it, the default from MidazaPositioning applies.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
        this.hasUUID = true;
    }
}
