/*
 * Holds a long-rent renewal order: user, park, plate, fee rule, amount, channel and pay type. Each
 * field is filled by its own setter, and no getter reads them back.
 */
package com.tallavia.android.requestjson;

/**
 * 长租续费下单
 */
public class MiniProgramCloseLongRentingOrderRequest {

    private String userId;
    private String openId;
    private String phone;
    private String ruleId;
    /**
     * The amount is carried as text, not as a number.
     */
    private String amount;
    /**
     * An int that stays 0 if setParkId is never called.
     */
    private int parkId;
    private String plateNo;
    private String collectFeesName;
    /**
     * Also an int that defaults to 0 when left unset.
     */
    private int longcarRentingId;
    private String parkName;
    private String ruleDetailId;
    private int channel;
    /**
     * Stays 0 if never set, which is neither of the two listed codes.
     */
    private int payType; // 1 余额，70 小程序支付
    private String spbillCreateIp;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setCollectFeesName(String collectFeesName) {
        this.collectFeesName = collectFeesName;
    }

    public void setLongcarRentingId(int longcarRentingId) {
        this.longcarRentingId = longcarRentingId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setRuleDetailId(String ruleDetailId) {
        this.ruleDetailId = ruleDetailId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }
}
