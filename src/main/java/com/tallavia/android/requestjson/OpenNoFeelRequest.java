/*
 * Holds the openId, parking id, plate number and phone for opening no-sense payment; the
 * constructor takes them in that order.
 */
package com.tallavia.android.requestjson;

/**
 * 开通无感支付
 */
public class OpenNoFeelRequest {

    private String openId;
    private String parkingId;
    private String plateNo;
    private String phone;

    public OpenNoFeelRequest(String openId, String parkingId, String plateNo, String phone) {
        this.openId = openId;
        this.parkingId = parkingId;
        this.plateNo = plateNo;
        this.phone = phone;
    }
}
