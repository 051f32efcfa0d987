/*
 * Wraps a single ChargePile under gunInfo, which stays null until set.
 */
package com.tallavia.android.entity;

public class ChargePileDetail {

    private ChargePile gunInfo;

    public ChargePile getGunInfo() {
        return gunInfo;
    }

    public void setGunInfo(ChargePile gunInfo) {
        this.gunInfo = gunInfo;
    }
}
