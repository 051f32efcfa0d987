/*
 * Holds configuration values: prompt voices, a system balance limit, a phone number and an
 * electricity bill limit, each of them set and read through accessors.
 */
package com.tallavia.android.entity;

import com.tallavia.android.util.Utils;

public class Config {

    private String[] promptVoices;

    private String systemLimitBalance;

    private String phone;

    private long elecBillLimit;

    /**
     * Returns the stored array itself, so writing into it changes this config.
     */
    public String[] getPromptVoices() {
        return promptVoices;
    }

    public void setPromptVoices(String[] promptVoices) {
        this.promptVoices = promptVoices;
    }

    /**
     * Not a plain getter: the stored string passes through Utils.formatPriceNumber with a null
     * second argument, so the value read back can differ from the value that was set.
     */
    public String getSystemLimitBalance() {
        return Utils.formatPriceNumber(systemLimitBalance, null);
    }

    public void setSystemLimitBalance(String systemLimitBalance) {
        this.systemLimitBalance = systemLimitBalance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getElecBillLimit() {
        return elecBillLimit;
    }

    public void setElecBillLimit(long elecBillLimit) {
        this.elecBillLimit = elecBillLimit;
    }
}
