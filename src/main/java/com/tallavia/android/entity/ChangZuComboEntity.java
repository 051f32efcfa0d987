/*
 * Describes one rule with an int ruleId, a name and a list of detail entries. Each entry gives an
 * int month, a string ruleDetailId, a long feel and a collectFeesName.
 */
package com.tallavia.android.entity;

import java.util.List;

public class ChangZuComboEntity {

    private int ruleId;
    private String ruleName;
    /**
     * details stays null until setDetails is called, so callers check it before iterating.
     */
    private List<ChangZuComboDetails> details;

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public List<ChangZuComboDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ChangZuComboDetails> details) {
        this.details = details;
    }

    /**
     * Static nested class, so detail entries can be built without a parent instance.
     */
    public static class ChangZuComboDetails {
        private int month;
        /**
         * ruleDetailId is a String, even though the parent's ruleId is an int.
         */
        private String ruleDetailId;
        /**
         * feel is a primitive long, so an entry whose amount was never set reads as 0.
         */
        private long feel;
        private String collectFeesName;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getRuleDetailId() {
            return ruleDetailId;
        }

        public void setRuleDetailId(String ruleDetailId) {
            this.ruleDetailId = ruleDetailId;
        }

        public long getFeel() {
            return feel;
        }

        public void setFeel(long feel) {
            this.feel = feel;
        }

        public String getCollectFeesName() {
            return collectFeesName;
        }

        public void setCollectFeesName(String collectFeesName) {
            this.collectFeesName = collectFeesName;
        }
    }
}
