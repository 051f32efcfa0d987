/*
 * Holds a long-rental order request with the same eleven fields, constructor order and accessors
 * as LongRentingOrderRequest, all stored exactly as given. Its nested PlateNoInfo is its own type,
 * so a List<LongRentingOrderRequest.PlateNoInfo> cannot be passed to this constructor or setter
 * without converting each entry. Plate data can appear both in plateNo and in the list of
 * plate-colour pairs, and nothing keeps the two in step.
 */
package com.tallavia.android.requestjson;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租车下单信息封装
 *
 */

public class MiniProgramLongRentingOrderRequest {

    /**
     * Set only in the constructor; this class has no getter or setter for phone.
     */
    private String phone;
    private String ruleId;
    private String amount;
    /**
     * parkId, longcarRentingId and channel are primitives, so they cannot be null and store
     * whatever int the caller passes, including 0.
     */
    private int parkId;
    private String plateNo;
    private String collectFeesName;
    private int longcarRentingId;
    private String parkName;
    private String ruleDetailId;
    private int channel;
    /**
     * The constructor overwrites this initial empty list with its argument every time, so a null
     * argument leaves the field null rather than empty.
     */
    private List<PlateNoInfo> plateNoInfos = new ArrayList<>();

    /**
     * Arguments are positional and several share the String type, so swapping ruleId and
     * ruleDetailId, for example, compiles and silently stores the wrong values.
     */
    public MiniProgramLongRentingOrderRequest(String phone,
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
        // Keeps the caller's list reference, so adding a PlateNoInfo to that list afterwards also
        // adds it here.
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

    public List<PlateNoInfo> getPlateNoInfos() {
        return plateNoInfos;
    }

    public void setPlateNoInfos(List<PlateNoInfo> plateNoInfos) {
        this.plateNoInfos = plateNoInfos;
    }

    /**
     * Without a constructor, both plateNo and colour start null until they are set.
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
