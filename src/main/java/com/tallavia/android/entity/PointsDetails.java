/*
 * Wraps a list of points entries, each with an amount, a channel text and a time text.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 积分明细
 */
public class PointsDetails {

    private List<PointsDetailsItem> list;

    public List<PointsDetailsItem> getList() {
        return list;
    }

    public static class PointsDetailsItem {
        /**
         * An int, so it stays 0 when the entry carries no number.
         */
        private int number;
        private String channel;
        private String time;

        public int getNumber() {
            return number;
        }

        public String getChannel() {
            return channel;
        }

        public String getTime() {
            return time;
        }
    }
}
