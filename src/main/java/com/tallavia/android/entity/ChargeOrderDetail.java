/*
 * Holds the detail of one charging order, with getters that adjust raw strings on read. Empty
 * statuses default to "1", empty times fall back to the current clock, energy values are divided
 * by 100, and fee and money fields are passed through Utils.formatPriceNumber. Setters store
 * values unchanged, so a get after a set can return a different string from the one stored. The
 * class is Serializable, and the nested parkElecList entries also implement Serializable, so the
 * whole object graph can be serialized.
 */
package com.tallavia.android.entity;

import android.text.TextUtils;

import com.tallavia.android.util.Utils;

import java.io.Serializable;
import java.util.List;

public class ChargeOrderDetail implements Serializable {

    private String orderType;
    private String parkItemNo;
    private String parkName;
    private String orderStatus;
    private String elecNum;
    private String parkGunItemNo;
    private String elecFee;

    private String money;
    private String orderGunNo;
    private String electricity;

    /**
     * A null or empty status reads as "1"; the field itself is left untouched.
     */
    public String getOrderStatus() {
        if (TextUtils.isEmpty(orderStatus)) {
            return "1";
        }
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private List<SubElecListBean> parkElecList;
    private String elecServiceFee;
    private String startTime;
    private String endTime;
    /**
     * 一次充电耗时
     */
    private long chargeTime;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    public List<SubElecListBean> getParkElecList() {
        return parkElecList;
    }

    public void setParkElecList(List<SubElecListBean> parkElecList) {
        this.parkElecList = parkElecList;
    }

    public String getOrderGunNo() {
        return orderGunNo;
    }

    public void setOrderGunNo(String orderGunNo) {
        this.orderGunNo = orderGunNo;
    }


    /**
     * A null or empty start time yields System.currentTimeMillis() as a decimal string. That value
     * is computed fresh on each call and never stored, so two reads can differ.
     */
    public String getStartTime() {
        if (TextUtils.isEmpty(startTime)) {
            return System.currentTimeMillis() + "";
        }
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * Same fallback as getStartTime: an empty end time yields the current epoch milliseconds, not
     * a saved value.
     */
    public String getEndTime() {
        if (TextUtils.isEmpty(endTime)) {
            return System.currentTimeMillis() + "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    /**
     * The stored value is treated as hundredths: "1234" parses to 1234.0 and returns "12.34". An
     * empty value is first overwritten in the field with "0" and returns "0.0". A non-numeric
     * string makes parseDouble throw NumberFormatException.
     */
    public String getElecNum() {
        if (TextUtils.isEmpty(elecNum))
            elecNum = "0";
        return Double.parseDouble(elecNum) / 100 + "";
    }

    public void setElecNum(String elecNum) {
        this.elecNum = elecNum;
    }


    /**
     * Passes a null pattern to Utils.formatPriceNumber, while SubElecListBean passes "0.00", so
     * order-level and per-period amounts go through different formatting.
     */
    public String getMoney() {
        return Utils.formatPriceNumber(money, null);
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getElecServiceFee() {
        return Utils.formatPriceNumber(elecServiceFee, null);

    }

    public void setElecServiceFee(String elecServiceFee) {
        this.elecServiceFee = elecServiceFee;
    }


    public String getParkGunItemNo() {
        return parkGunItemNo;
    }

    public void setParkGunItemNo(String parkGunItemNo) {
        this.parkGunItemNo = parkGunItemNo;
    }


    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }


    public String getElecFee() {
        return Utils.formatPriceNumber(elecFee, null);
    }

    public void setElecFee(String elecFee) {
        this.elecFee = elecFee;
    }


    /**
     * Same scaling as getElecNum: an empty field is replaced with "0", then the value is divided
     * by 100, so "500" gives "5.0".
     */
    public String getElectricity() {
        if (TextUtils.isEmpty(electricity)) {
            electricity = "0";
        }
        return Double.parseDouble(electricity) / 100 + "";
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }


    public long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    /**
     * Per-period price row. Start and end times are kept raw, and fees are formatted with the
     * pattern "0.00" on each read.
     */
    public static class SubElecListBean implements Serializable {
        private String serviceFee;
        private String elecTimeStart;
        private String elecTimeEnd;
        private String elecFee;

        public String getServiceFee() {
            return Utils.formatPriceNumber(serviceFee, "0.00");
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getElecTimeStart() {
            return elecTimeStart;
        }

        public void setElecTimeStart(String elecTimeStart) {
            this.elecTimeStart = elecTimeStart;
        }

        public String getElecTimeEnd() {
            return elecTimeEnd;
        }

        public void setElecTimeEnd(String elecTimeEnd) {
            this.elecTimeEnd = elecTimeEnd;
        }

        public String getElecFee() {
            return Utils.formatPriceNumber(elecFee, "0.00");
        }

        public void setElecFee(String elecFee) {
            this.elecFee = elecFee;
        }
    }
}
