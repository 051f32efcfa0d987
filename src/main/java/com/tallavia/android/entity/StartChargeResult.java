/*
 * Wraps the result of starting a charge in a single MapBean under map. The bean carries order
 * number, phone and item number as strings, strategy and take-effect type as ints, and a double
 * parameter. No code here interprets the codes. An absent map leaves getMap returning null.
 */
package com.tallavia.android.entity;

public class StartChargeResult {


    /**
     * map : {"orderNo":"1711241510141045449","takeEffectType":3,"chareParams":1.0,"chareItemNo":"4399","chareStrategy":3}
     */

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public static class MapBean {
        /**
         * orderNo : 1711241510141045449
         * takeEffectType : 3
         * chareParams : 1.0
         * chareItemNo : 4399
         * chareStrategy : 3
         */

        private String orderNo;
        /**
         * Unset take-effect type and strategy both read 0, which the sample does not use, so
         * callers can tell a missing code from a supplied one.
         */
        private int takeEffectType;
        /**
         * chareParams is a double, so the sample 1.0 arrives as a number rather than text.
         */
        private double chareParams;
        /**
         * phone is absent from the sample, so it may stay null.
         */
        private String phone;
        /**
         * The item number is kept as a string even though the sample value is digits.
         */
        private String chareItemNo;
        private int chareStrategy;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getTakeEffectType() {
            return takeEffectType;
        }

        public void setTakeEffectType(int takeEffectType) {
            this.takeEffectType = takeEffectType;
        }

        public double getChareParams() {
            return chareParams;
        }

        public void setChareParams(double chareParams) {
            this.chareParams = chareParams;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getChareItemNo() {
            return chareItemNo;
        }

        public void setChareItemNo(String chareItemNo) {
            this.chareItemNo = chareItemNo;
        }

        public int getChareStrategy() {
            return chareStrategy;
        }

        public void setChareStrategy(int chareStrategy) {
            this.chareStrategy = chareStrategy;
        }
    }
}
