/*
 * Holds a reservation pricing rule: a cost type, plus rows of time text with price text. Both
 * classes are Serializable, so a rule and its rows serialize whole as long as the list's own type
 * is serializable.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 预约收费规则
 */
public class ReserveRules implements Serializable {

    private int costType;
    private List<ReserveRulesItem> list;

    public int getCostType() {
        return costType;
    }

    public List<ReserveRulesItem> getList() {
        return list;
    }

    public static class ReserveRulesItem implements Serializable {
        private String timeStr;
        private String priceStr;

        public String getTimeStr() {
            return timeStr;
        }

        public String getPriceStr() {
            return priceStr;
        }
    }
}
