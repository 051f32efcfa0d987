/*
 * Holds a parking payment order's detail: order number, total in cents, an image list, a
 * ParkingCharge breakdown and a ParkOrder summary. Only the nested ParkOrder is Serializable.
 * OrderDetail itself is not, so it cannot go through Java serialization whole.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费订单详情
 */
public class OrderDetail {

    private String orderNo;
    /**
     * Example: 1250 is 12.50 yuan. ParkOrder keeps its own separate totalMoney.
     */
    private long totalMoney; // 分
    private List<String> images;
    private ParkingCharge detail;
    private ParkOrder parkOrder;

    public String getOrderNo() {
        return orderNo;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public List<String> getImages() {
        return images;
    }

    public ParkingCharge getDetail() {
        return detail;
    }

    public ParkOrder getParkOrder() {
        return parkOrder;
    }

    public static class ParkOrder implements Serializable {
        private String parkName;
        private String parkItemName;
        private String plateNo;
        private int plateNoColour;
        /**
         * A String code, so compare it with equals, e.g. "20".equals(getPayChannel()).
         */
        private String payChannel; // 支付渠道编码，如 "10" 微信、"20" 支付宝、"30" 余额
        private String payTime;
        private String startDate;
        private String endDate;
        /**
         * Milliseconds as text: "5400000" parsed to a long and divided by 60000 gives 90 minutes.
         */
        private String howLong; // 毫秒
        /**
         * Any other value, including 0 when unset, is not the show-duration case.
         */
        private int type; // 1 显示时长
        private long totalMoney; // 分
        /**
         * A primitive long, so it is 0 when absent rather than null.
         */
        private long postage; // 分

        public String getParkName() {
            return parkName;
        }

        public String getParkItemName() {
            return parkItemName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public int getPlateNoColour() {
            return plateNoColour;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getHowLong() {
            return howLong;
        }

        public int getType() {
            return type;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public long getPostage() {
            return postage;
        }
    }
}
