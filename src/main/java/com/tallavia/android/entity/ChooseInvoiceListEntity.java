/*
 * Holds a list of orders that can be chosen for an invoice. The outer object wraps resultList, and
 * each ChooseInvoiceItem carries one order's identifier, park name, plate, duration, creation
 * time, payment amount and invoice-related fields. Every accessor is a plain pass-through with no
 * conversion. Neither type implements Serializable.
 */
package com.tallavia.android.entity;

import java.util.List;

public class ChooseInvoiceListEntity {


    /**
     * Null until setResultList is called. The getter returns this same list object, so changes
     * made through it are seen here.
     */
    private List<ChooseInvoiceItem> resultList;

    public List<ChooseInvoiceItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<ChooseInvoiceItem> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested, so items can be built and filled without an outer list object.
     */
    public static class ChooseInvoiceItem {

        /**
         * A long identifier that reads 0 until it is set.
         */
        private long orderItemId;
        /**
         * 停车场名字
         */
        private String parkName;

        /**
         * 车牌
         */
        private String plateNo;

        /**
         * 停车时长
         */
        private long howLong;

        /**
         * createdDt and moneyPay are raw longs; this class applies no unit, scaling or formatting
         * to them.
         */
        private long createdDt;
        private long moneyPay;
        /**
         * 开票方式
         */
        private int orderType;
        // 缴费日期
        private String rentingTerm;
        // 缴费能折算的电量度数
        private int rechargeElectricityDegrees;

        public long getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(long orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public long getHowLong() {
            return howLong;
        }

        public void setHowLong(long howLong) {
            this.howLong = howLong;
        }

        public long getCreatedDt() {
            return createdDt;
        }

        public void setCreatedDt(long createdDt) {
            this.createdDt = createdDt;
        }

        public long getMoneyPay() {
            return moneyPay;
        }

        public void setMoneyPay(long moneyPay) {
            this.moneyPay = moneyPay;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the text as stored; no date parsing happens here.
         */
        public String getRentingTerm() {
            return rentingTerm;
        }

        public void setRentingTerm(String rentingTerm) {
            this.rentingTerm = rentingTerm;
        }

        /**
         * Holds whole degrees only, because the field is an int.
         */
        public int getRechargeElectricityDegrees() {
            return rechargeElectricityDegrees;
        }

        public void setRechargeElectricityDegrees(int rechargeElectricityDegrees) {
            this.rechargeElectricityDegrees = rechargeElectricityDegrees;
        }
    }
}
