/*
 * Wraps a list of reservation payment records. Each record has begin and end times, duration text,
 * an order type, and total, coupon and actual fees. It is a plain bean with no logic, and the list
 * is null until set.
 */
package com.tallavia.android.entity.reserve;

import java.util.List;

public class ReserPayRecord {
    private List<ReserPayRecordItem> list;

    public List<ReserPayRecordItem> getList() {
        return list;
    }

    public void setList(List<ReserPayRecordItem> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Fees are ints and times
     * are longs.
     */
    public static class ReserPayRecordItem{

        private int actualFee;
        private long beginTime;
        private int couponFee;
        /**
         * Duration is text here while beginTime and endTime are longs, so it is not recomputed
         * from them.
         */
        private String duration;
        private long endTime;
        /**
         * Order type is an int code, and no constants for it are defined here.
         */
        private int orderType;
        private int totalFee;

        public int getActualFee() {
            return actualFee;
        }

        public void setActualFee(int actualFee) {
            this.actualFee = actualFee;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public int getCouponFee() {
            return couponFee;
        }

        public void setCouponFee(int couponFee) {
            this.couponFee = couponFee;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }
    }
}
