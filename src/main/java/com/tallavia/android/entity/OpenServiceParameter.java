/*
 * Collects the details entered to open the parking-space rental service: owner, space info, refund
 * amount, park id, and an account with its type. All fields are Strings with setters, and the
 * class is Serializable, so a filled form can be serialized whole.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 开通车位出租服务的资料
 */
public class OpenServiceParameter implements Serializable {

    private String ownerName;
    private String parkingInfo;
    /**
     * Money kept as text, so convert it before any arithmetic. It is null until setRefundMoney
     * runs.
     */
    private String refundMoney;
    private String parkId;
    private String account;
    /**
     * A String, so check it with "1".equals(...) rather than ==.
     */
    private String accountType; // 1 个人，2 对公

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(String parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
