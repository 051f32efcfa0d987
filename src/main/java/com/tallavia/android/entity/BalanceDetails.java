/*
 * Wraps a list of balance changes. Each item carries a signed amount in cents (negative means
 * spending), a channel and a time.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 余额明细
 */
public class BalanceDetails {

    private List<BalanceDetailsItem> list;

    public List<BalanceDetailsItem> getList() {
        return list;
    }

    public static class BalanceDetailsItem {
        private long number; // 金额，分；负数为支出
        private String channel;
        private String time;

        public long getNumber() {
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
