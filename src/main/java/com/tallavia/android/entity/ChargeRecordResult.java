/*
 * Wraps a list of ChargeRecordBean entries under gunOrderList; it stays null until set.
 */
package com.tallavia.android.entity;

import java.util.List;

public class ChargeRecordResult {
    private List<ChargeRecordBean> gunOrderList;

    public List<ChargeRecordBean> getGunOrderList() {
        return gunOrderList;
    }

    public void setGunOrderList(List<ChargeRecordBean> gunOrderList) {
        this.gunOrderList = gunOrderList;
    }
}
