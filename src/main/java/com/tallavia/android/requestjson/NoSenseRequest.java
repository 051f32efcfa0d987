/*
 * Holds a phone, an openId and a status for switching no-sense payment, all fixed by the
 * constructor.
 */
package com.tallavia.android.requestjson;

/**
 * 无感支付开关
 */
public class NoSenseRequest {

    private String phone;
    private String openId;
    private int status;

    public NoSenseRequest(String phone, String openId, int status) {
        this.phone = phone;
        this.openId = openId;
        this.status = status;
    }
}
