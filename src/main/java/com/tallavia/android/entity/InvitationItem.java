/*
 * An invitation reward coupon: id, category, source, claim state in type, discount rate, and cent
 * amounts for full, reduce and sureMoney. It is Serializable, so it can be put into an Intent or
 * Bundle.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 邀请奖励券
 */
public class InvitationItem implements Serializable {

    private long cashId;
    private int category;
    private int source;
    private int type; // -1 未领取（可领取），其他为已领取
    private double discount;
    private long full; // 分
    private long reduce; // 分
    private long sureMoney; // 分

    public long getCashId() {
        return cashId;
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

    /**
     * Lets the state change locally, so an item shown as -1 can be switched to a claimed value
     * without reloading.
     */
    public void setType(int type) {
        this.type = type;
    }

    public double getDiscount() {
        return discount;
    }

    public long getFull() {
        return full;
    }

    public long getReduce() {
        return reduce;
    }

    public long getSureMoney() {
        return sureMoney;
    }
}
