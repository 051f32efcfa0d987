package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * Holds one store-or-fetch car request: the int isFetchCar flag, a ScanCode boolean and the
 * CheckSave record it concerns. The flag counts as fetch only when it equals 1.
 */
public class FetchCarInfo implements Serializable {

    private int isFetchCar;

    /**
     * Starts as false, and the no-argument constructor leaves it that way.
     */
    private boolean ScanCode = false;

    private CheckSave checkSaveCar;

    public FetchCarInfo() {
    }

    public FetchCarInfo(int isFetchCar, boolean scanCode, CheckSave checkSaveCar) {
        this.isFetchCar = isFetchCar;
        ScanCode = scanCode;
        this.checkSaveCar = checkSaveCar;
    }

    public CheckSave getCheckSaveCar() {
        return checkSaveCar;
    }

    public void setCheckSaveCar(CheckSave checkSaveCar) {
        this.checkSaveCar = checkSaveCar;
    }

    public int getIsFetchCar() {
        return isFetchCar;
    }

    /**
     * True only for 1; 0, 2 or any other value gives false, which matches the text that
     * getStFetchCarType returns.
     */
    public boolean getFetchCar() {
        return isFetchCar == 1;
    }

    public void setIsFetchCar(int isFetchCar) {
        this.isFetchCar = isFetchCar;
    }

    /**
     * Uses the same test as getFetchCar: 1 gives "取", and every other value gives "存".
     */
    public String getStFetchCarType() {
        return isFetchCar == 1 ? "取" : "存";
    }

    public boolean isScanCode() {
        return ScanCode;
    }

    public void setScanCode(boolean scanCode) {
        ScanCode = scanCode;
    }
}
