/*
 * Holds the reservation rules for a park: free reservation time, fee, two percentages, a reserve
 * flag and a list of FeeRules. All numbers are primitive ints, so fields that are never set read
 * 0. Per the reserve comment, a 0 there means the reservation view is not shown. Unlike the other
 * classes here, it is not Serializable.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class ParkReserResult {

    /**
     * 抵扣异常时间占比
     */
    private int percentOver;
    /**
     * 免费预约时间
     */
    private int time;
    /**
     * 预约费用
     */
    private int fee;
    /**
     * 预约抵扣正常时间占比
     */
    private int percentNormal;
    /**
     * 是否正常支持预约 0 没有配置规则的界面不显示 1 显示
     */
    private int reserve;
    /**
     * 规则列表
     */
    private ArrayList<FeeRules> feeRules;

    /**
     * Returns the concrete ArrayList as stored. It is null until setFeeRules is called.
     */
    public ArrayList<FeeRules> getFeeRules() {
        return feeRules;
    }

    public void setFeeRules(ArrayList<FeeRules> feeRules) {
        this.feeRules = feeRules;
    }

    public int getPercentNormal() {
        return percentNormal;
    }

    public void setPercentNormal(int percentNormal) {
        this.percentNormal = percentNormal;
    }

    public int getPercentOver() {
        return percentOver;
    }

    public void setPercentOver(int percentOver) {
        this.percentOver = percentOver;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }
}
