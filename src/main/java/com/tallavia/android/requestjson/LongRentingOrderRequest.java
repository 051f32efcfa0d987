/*
 * Holds the data for a long-rental order request as a mutable bean. The constructor sets all
 * eleven fields at once, and getters and setters then read or replace ten of them one by one.
 * Plate details travel both as the single plateNo string and as a list of nested PlateNoInfo
 * entries, each pairing a plate with a colour. Nothing is validated or converted, so values pass
 * through exactly as the caller supplies them.
 */
package com.tallavia.android.requestjson;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租车下单信息封装
 *
 */

public class LongRentingOrderRequest {

    /**
     * Only the constructor sets phone; the class offers no getter or setter for it, so this class
     * cannot change it after construction.
     */
    private String phone;
    private String ruleId;
    /**
     * Kept as a String rather than a number, so whatever formatting the caller uses, such as
     * "300.00", is stored unchanged.
     */
    private String amount;
    private int parkId;
    private String plateNo;
    private String collectFeesName;
    private int longcarRentingId;
    private String parkName;
    private String ruleDetailId;
    private int channel;
    /**
     * This empty list is assigned before the constructor body runs, and the constructor then
     * always replaces it with its argument, so passing null leaves this field null.
     */
    private List<PlateNoInfo> plateNoInfos = new ArrayList<>();

    public LongRentingOrderRequest(String phone,
                                   String ruleId,
                                   String amount,
                                   int parkId,
                                   String plateNo,
                                   String collectFeesName,
                                   int longcarRentingId,
                                   String parkName,
                                   String ruleDetailId,
                                   int channel,
                                   List<PlateNoInfo> plateNoInfos) {
        this.phone = phone;
        this.ruleId = ruleId;
        this.amount = amount;
        this.parkId = parkId;
        this.plateNo = plateNo;
        this.collectFeesName = collectFeesName;
        this.longcarRentingId = longcarRentingId;
        this.parkName = parkName;
        this.ruleDetailId = ruleDetailId;
        this.channel = channel;
        // Stores the caller's list reference rather than a copy, so later edits to that list show
        // up in this request.
        this.plateNoInfos = plateNoInfos;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCollectFeesName() {
        return collectFeesName;
    }

    public void setCollectFeesName(String collectFeesName) {
        this.collectFeesName = collectFeesName;
    }

    public int getLongcarRentingId() {
        return longcarRentingId;
    }

    public void setLongcarRentingId(int longcarRentingId) {
        this.longcarRentingId = longcarRentingId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getRuleDetailId() {
        return ruleDetailId;
    }

    public void setRuleDetailId(String ruleDetailId) {
        this.ruleDetailId = ruleDetailId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request's plate entries.
     */
    public List<PlateNoInfo> getPlateNoInfos() {
        return plateNoInfos;
    }

    public void setPlateNoInfos(List<PlateNoInfo> plateNoInfos) {
        this.plateNoInfos = plateNoInfos;
    }

    /**
     * Has no constructor of its own, so both fields stay null until their setters are called.
     */
    public static class PlateNoInfo {

        private String plateNo;
        private String colour;

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }
    }
}
