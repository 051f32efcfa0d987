/*
 * Shared data for parking and fetching cars in a stacker garage: the direction flag, a fetch
 * version, and the business code with its text. getFetchCar and getStFetchCarType are derived from
 * isFetchCar. getCode decides from bizCode whether a passage code must be scanned.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 立体车库存取车的公共信息
 */
public class CheckSave implements Serializable {

    private int isFetchCar; // 0 存车，1 取车
    private int version; // 取车业务的版本号
    private String bizCode;
    private String bizCodeStr;

    public CheckSave() {
    }

    public CheckSave(int isFetchCar) {
        this.isFetchCar = isFetchCar;
    }

    public int getIsFetchCar() {
        return isFetchCar;
    }

    public void setIsFetchCar(int isFetchCar) {
        this.isFetchCar = isFetchCar;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizCodeStr() {
        return bizCodeStr;
    }

    public void setBizCodeStr(String bizCodeStr) {
        this.bizCodeStr = bizCodeStr;
    }

    public boolean getFetchCar() {
        // Only exactly 1 means fetch; 0 or any other value counts as parking.
        return isFetchCar == 1;
    }

    public String getStFetchCarType() {
        return getFetchCar() ? "取" : "存";
    }

    /**
     * 业务码不是可直接存取(1001 存车、4001 取车，本地记为 0)时，需要扫通道码
     */
    public boolean getCode() {
        // Example: bizCode "1001" gives false, so no scan is needed. "2001" or null gives true,
        // because calling equals on the constant never throws on null.
        return !("1001".equals(bizCode) || "4001".equals(bizCode) || "0".equals(bizCode));
    }
}
