/*
 * Serializable pair of strings: a time period and the forced-leave fee charged in it.
 */
package com.tallavia.android.entity.reserve;

import java.io.Serializable;

public class ForceFee implements Serializable {
    //时间段
    private String timePeriod;
    //费用
    private String forceFee;

    public String getForceFee() {
        return forceFee;
    }

    /**
     * The fee is kept as text, so callers must parse it before doing arithmetic.
     */
    public void setForceFee(String forceFee) {
        this.forceFee = forceFee;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }
}
