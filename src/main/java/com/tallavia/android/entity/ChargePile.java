/*
 * Describes one charging gun and its time-based price list. Money and the balance limit are raw
 * strings that the getters pass through Utils.formatPriceNumber with no pattern, while each
 * SubElecListBean formats its fees with the pattern "0.0#". Identifier and state fields are
 * returned exactly as set. Everything is Serializable, including the nested price rows.
 */
package com.tallavia.android.entity;

import com.tallavia.android.util.Utils;

import java.io.Serializable;
import java.util.List;

public class ChargePile implements Serializable {

    private List<SubElecListBean> subElecList;
    private String systemLimitBalance;
    private String parkItemNo;
    private String gunState;
    private String gunNo;
    private String terminalType;
    private String chargInte;

    private String gunNoSm;
    private String gunId;
    private String money;

    public List<SubElecListBean> getSubElecList() {
        return subElecList;
    }


    public void setSubElecList(List<SubElecListBean> subElecList) {
        this.subElecList = subElecList;
    }

    /**
     * Formatted on every read; the stored string is never replaced by the formatted one.
     */
    public String getMoney() {
        return Utils.formatPriceNumber(money, null);
    }

    public void setMoney(String money) {
        this.money = money;
    }


    /**
     * Same null-pattern formatting as getMoney, applied to the balance limit.
     */
    public String getSystemLimitBalance() {
        return Utils.formatPriceNumber(systemLimitBalance, null);
    }

    public void setSystemLimitBalance(String systemLimitBalance) {
        this.systemLimitBalance = systemLimitBalance;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }

    public String getGunState() {
        return gunState;
    }

    public void setGunState(String gunState) {
        this.gunState = gunState;
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getChargInte() {
        return chargInte;
    }

    public void setChargInte(String chargInte) {
        this.chargInte = chargInte;
    }

    public String getGunNoSm() {
        return gunNoSm;
    }

    public void setGunNoSm(String gunNoSm) {
        this.gunNoSm = gunNoSm;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    /**
     * One price period of the gun, with raw start and end times and fees formatted on read.
     */
    public static class SubElecListBean implements Serializable {

        private String serviceFee;
        private String elecTimeStart;
        private String elecTimeEnd;
        private String elecFee;
        /**
         * Starts as "", so getChar returns an empty string rather than null until setChar is
         * called.
         */
        private String mChar = "";

        public String getChar() {
            return mChar;
        }

        public void setChar(String mChar) {
            this.mChar = mChar;
        }

        /**
         * Uses the pattern "0.0#", while ChargeOrderDetail's price rows use "0.00", so the same
         * raw fee goes through different formatting in the two classes.
         */
        public String getServiceFee() {
            return Utils.formatPriceNumber(serviceFee, "0.0#");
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

        /**
         * Same "0.0#" pattern as getServerFee; the raw elecFee string stays as set.
         */
        public String getElecFee() {
            return Utils.formatPriceNumber(elecFee, "0.0#");
        }

        public void setElecFee(String elecFee) {
            this.elecFee = elecFee;
        }
    }
}
