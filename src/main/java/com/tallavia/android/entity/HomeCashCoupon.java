/*
 * Home-page promotion coupons. Each item gives category, source, a count of sheets, a face value
 * in yuan as a string, full and reduce in cents, and a discount rate.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 首页活动券
 */
public class HomeCashCoupon {

    private List<HomeCashCouponItem> list;

    public List<HomeCashCouponItem> getList() {
        return list;
    }

    public static class HomeCashCouponItem {
        private int category;
        private int source;
        private int cnt; // 张数
        /**
         * Face value is yuan text, while full and reduce are longs in cents, so convert before
         * mixing them. For example, reduce 300 matches "3".
         */
        private String number; // 面额，元
        private long full; // 分
        private long reduce; // 分
        private double discount;

        public int getCategory() {
            return category;
        }

        public int getSource() {
            return source;
        }

        public int getCnt() {
            return cnt;
        }

        public String getNumber() {
            return number;
        }

        public long getFull() {
            return full;
        }

        public long getReduce() {
            return reduce;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
