/*
 * Wraps a list of ChargePile under gunList; the list is null until set and is returned without
 * copying.
 */
package com.tallavia.android.entity;

import java.util.List;

public class ChargePileList {

    private List<ChargePile> gunList;

    public List<ChargePile> getGunList() {
        return gunList;
    }

    public void setGunList(List<ChargePile> gunList) {
        this.gunList = gunList;
    }
}
