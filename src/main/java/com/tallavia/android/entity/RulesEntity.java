/*
 * Describes one parking fee rule: base, extra and late fees, a time window, display strings, a
 * type, and flags for extra and capped fees. getFee and getFeeEx reformat the stored text to two
 * decimals. getTimeE falls back to 24:00 when no end is set. isHasEx and isHasTopEx turn 'Y' flags
 * into booleans. getFeelMoney adds the two formatted fees, so it inherits their parsing rules.
 */
package com.tallavia.android.entity;

import com.tallavia.android.util.NullUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * @ClassName RulesEntity
 * @Description 车场规则
 */
public class RulesEntity implements Serializable {
    /**
     * A fixed id keeps serialized rules readable after field changes, as long as this value stays
     * the same.
     */
    private static final long serialVersionUID = 8293984895629323832L;

    private int cycleMode;
    private String fee;// 费用
    private String feeEx;// 额外费用
    private String feeL;//滞纳金
    private String timeS;
    private String timeE;
    private String timeStr;
    private String priceStr;
    private String type;

    private String hasEx;
    private String hasTopEx;
    private String topPrice;// 最高额外费用

    public String getFeeEx() {
        if (NullUtils.isEmpty(feeEx)) {
            return feeEx;
        }
        // When feeEx has content it must be text Float can parse; '1.5' becomes '1.50' and '3'
        // becomes '3.00'.
        float aFloat = Float.parseFloat(feeEx);
        DecimalFormat df = new DecimalFormat("0.00");//小数点后保留2位有效
        return df.format(aFloat);
    }

    public void setFeeEx(String feeEx) {
        this.feeEx = feeEx;
    }

    public String getFee() {
        // There is no empty check here, unlike getFeeEx, so fee must hold a parseable number
        // whenever this getter is called.
        float aFloat = Float.parseFloat(fee);
        DecimalFormat df = new DecimalFormat("0.00");//小数点后保留2位有效
        return df.format(aFloat);
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeL() {
        return feeL;
    }

    public void setFeeL(String feeL) {
        this.feeL = feeL;
    }

    public String getTimeE() {
        // An empty end time is read as the end of the day.
        if (NullUtils.isEmpty(timeE)) {
            return "24:00";
        }
        return timeE;
    }

    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }

    public String getTimeS() {
        return timeS;
    }

    public void setTimeS(String timeS) {
        this.timeS = timeS;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasEx() {
        return hasEx;
    }

    public void setHasEx(String hasEx) {
        this.hasEx = hasEx;
    }

    /**
     * True only for exactly 'Y', case-sensitive; 'y' or 'N' give false.
     */
    public boolean isHasEx() {
        return NullUtils.isNotEmpty(hasEx) && hasEx.equals("Y");
    }

    public boolean isHasTopEx() {
        return NullUtils.isNotEmpty(hasTopEx) && hasTopEx.equals("Y");
    }

    public String getFeelMoney() {
        float i = 0;
        // getFee always returns formatted digits, so this test passes whenever fee parses.
        if (NullUtils.isNotEmpty(getFee())) {
            i = Float.parseFloat(getFee());
        }

        // An empty extra fee is skipped. For example, fee '2' with feeEx '1.5' gives 2.00 + 1.50 =
        // '3.50', and with feeEx empty gives '2.00'.
        if (NullUtils.isNotEmpty(getFeeEx())) {
            i = i + Float.parseFloat(getFeeEx());
        }
        return new DecimalFormat("0.00").format(i);
    }

    public String getHasTopEx() {
        return hasTopEx;
    }

    public void setHasTopEx(String hasTopEx) {
        this.hasTopEx = hasTopEx;
    }

    public String getTopPrice() {
        return topPrice;
    }

    public void setTopPrice(String topPrice) {
        this.topPrice = topPrice;
    }


    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }
}
