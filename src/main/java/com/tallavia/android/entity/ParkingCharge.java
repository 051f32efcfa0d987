/*
 * A serializable fee-rule record for a park. It holds a start and end time, free time, cap fee and
 * cap time, a list of RulesEntity, the charged amount, rule description text and two int type
 * codes. Only getTimeE adds logic, filling in an empty end time. Every other accessor passes its
 * value straight through.
 */
package com.tallavia.android.entity;

import com.tallavia.android.util.NullUtils;

import java.io.Serializable;
import java.util.List;

public class ParkingCharge implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible. Changing it makes Java serialization
     * reject objects that were written with the old value.
     */
    private static final long serialVersionUID = 9089046820725493775L;
    private String timeE;
    private String timeS;
    private String freeTime;
    private int chargeMoney;
    private String id;
    private String topFee;
    private List<RulesEntity> list;
    private String offTime;
    private String topTime;
    private String chargeRuleDesc;
    private String type;
    /**
     * costType and ruleType carry the same comment but are separate ints. Both read 0 until set.
     */
    private int costType;//收费类型

    private int ruleType;//收费类型

    private String postageRuleChinese;

    public String getPostageRuleChinese() {
        return postageRuleChinese;
    }

    public void setPostageRuleChinese(String postageRuleChinese) {
        this.postageRuleChinese = postageRuleChinese;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<RulesEntity> getList() {
        return list;
    }

    public void setList(List<RulesEntity> list) {
        this.list = list;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    /**
     * When NullUtils.isEmpty reports timeE as empty, returns "24:00", so a missing end time reads
     * as the end of the day.
     */
    public String getTimeE() {
        if (NullUtils.isEmpty(timeE)) {
            return "24:00";
        }
        return timeE;
    }

    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }

    /**
     * Unlike getTimeE, this has no fallback, so a missing start time comes back as null.
     */
    public String getTimeS() {
        return timeS;
    }

    public void setTimeS(String timeS) {
        this.timeS = timeS;
    }

    public String getTopFee() {
        return topFee;
    }

    public void setTopFee(String topFee) {
        this.topFee = topFee;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public String getChargeRuleDesc() {
        return chargeRuleDesc;
    }

    public void setChargeRuleDesc(String chargeRuleDesc) {
        this.chargeRuleDesc = chargeRuleDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(int chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }
}
