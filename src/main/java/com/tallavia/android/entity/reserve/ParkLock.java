/*
 * Describes a parking-space lock: Bluetooth password, controller id, network address, MAC,
 * voltage, rocker type and usage state. It is a mutable bean with no validation. Unlike several
 * sibling entities, it does not implement Serializable.
 */
package com.tallavia.android.entity.reserve;

public class ParkLock {
    private String bluetoothPassword;
    private String controllId;
    private String ipAddress;
    private String lockMac;
    /**
     * Voltage is a float and is 0.0 until set.
     */
    private float lockVoltage;
    private int rockerType;
    /**
     * Use state is a string, while rockerType is an int code.
     */
    private String useState;

    public String getBluetoothPassword() {
        return bluetoothPassword;
    }

    public void setBluetoothPassword(String bluetoothPassword) {
        this.bluetoothPassword = bluetoothPassword;
    }

    public String getControllId() {
        return controllId;
    }

    public void setControllId(String controllId) {
        this.controllId = controllId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public float getLockVoltage() {
        return lockVoltage;
    }

    public void setLockVoltage(float lockVoltage) {
        this.lockVoltage = lockVoltage;
    }

    public int getRockerType() {
        return rockerType;
    }

    public void setRockerType(int rockerType) {
        this.rockerType = rockerType;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }
}
