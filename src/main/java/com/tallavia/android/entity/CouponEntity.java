/*
 * Holds coupon responses: a single coupon in appUserCash or cashDetail, and lists in cashList,
 * list and pageList, all of CouponEntityItem. Each item gives its kind through category. It gives
 * amounts in cents through full, reduce and sureMoney, or a rate through discount. Validity comes
 * from start and end dates or from a validity type with a day count, and usable hours from
 * TimeIntervalBean windows.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代金券
 */
public class CouponEntity {

    private CouponEntityItem appUserCash;
    private CouponEntityItem cashDetail;
    private ArrayList<CouponEntityItem> cashList;
    private ArrayList<CouponEntityItem> list;
    private ArrayList<CouponEntityItem> pageList;

    public CouponEntityItem getAppUserCash() {
        return appUserCash;
    }

    public CouponEntityItem getCashDetail() {
        return cashDetail;
    }

    public ArrayList<CouponEntityItem> getCashList() {
        return cashList;
    }

    public ArrayList<CouponEntityItem> getList() {
        return list;
    }

    public ArrayList<CouponEntityItem> getPageList() {
        return pageList;
    }

    /**
     * Serializable, unlike the outer CouponEntity, so a single item can go into an Intent or
     * Bundle while the wrapper cannot.
     */
    public static class CouponEntityItem implements Serializable {
        private Integer id;
        private int category; // 1 代金券，2 满减券，3 全额抵扣券，4 折扣券
        private int source; // 1 平台，2 商家
        private int type;
        private int couponValidityType;
        private int couponValidityValue; // 有效天数
        private int score; // 兑换所需积分
        private double discount; // 折扣
        /**
         * For category 2, spending full earns reduce off. For example, full 5000 and reduce 1000
         * mean 10 yuan off a 50 yuan spend.
         */
        private Long full; // 分
        private Long reduce; // 分
        /**
         * These three are boxed, so any of them can be null; unbox with a check.
         */
        private Long sureMoney; // 分
        private String startDate;
        private String endDate;
        private String parkName; // 适用车场，逗号分隔
        private List<TimeIntervalBean> timeInterval;
        /**
         * Local selection flag, false by default and changed through setChoose.
         */
        private boolean choose;

        public Integer getId() {
            return id;
        }

        public int getCategory() {
            return category;
        }

        public int getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public int getCouponValidityType() {
            return couponValidityType;
        }

        public int getCouponValidityValue() {
            return couponValidityValue;
        }

        public int getScore() {
            return score;
        }

        public double getDiscount() {
            return discount;
        }

        public Long getFull() {
            return full;
        }

        public Long getReduce() {
            return reduce;
        }

        public Long getSureMoney() {
            return sureMoney;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getParkName() {
            return parkName;
        }

        public List<TimeIntervalBean> getTimeInterval() {
            return timeInterval;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * One usable time window, given as start and end strings.
         */
        public static class TimeIntervalBean implements Serializable {
            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }
        }
    }
}
