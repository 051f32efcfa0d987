/*
 * Holds the unpaid reservation bill: total, coupon and actual fees in cents, plus one item per
 * unpaid order. Each item keeps its type, its start and end times as longs, a duration text, its
 * own fee, and two fee lists, one for reservation and one for forced holds.
 */
package com.tallavia.android.entity.reserve;

import java.util.List;

/**
 * 预约待支付明细
 */
public class ReserUnPayEntity {

    private int totalFee; // 分
    private int couponFee; // 分
    private int actualFee; // 分
    private List<ReserUnPayRecordItem> list;

    public int getTotalFee() {
        return totalFee;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public int getActualFee() {
        return actualFee;
    }

    public List<ReserUnPayRecordItem> getList() {
        return list;
    }

    public static class ReserUnPayRecordItem {
        private int orderType; // 1 预约，2 强制占位
        /**
         * A long here, while ReserveFee keeps its times as Strings.
         */
        private long beginTime;
        private long endTime;
        private String duration;
        private int orderFee; // 分
        private List<ReserveFee> reserFeeList;
        /**
         * ForceFee items; the list is null unless reflection sets it.
         */
        private List<ForceFee> forceFeeList;

        public int getOrderType() {
            return orderType;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getDuration() {
            return duration;
        }

        public int getOrderFee() {
            return orderFee;
        }

        public List<ReserveFee> getReserFeeList() {
            return reserFeeList;
        }

        public List<ForceFee> getForceFeeList() {
            return forceFeeList;
        }
    }
}
