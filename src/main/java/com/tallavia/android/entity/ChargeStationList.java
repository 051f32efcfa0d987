/*
 * Wraps the station list under chargeList; it stays null until setChargeList is called and is
 * returned as the same reference.
 */
package com.tallavia.android.entity;

import java.util.List;

public class ChargeStationList {

    private List<ChargeStation> chargeList;

    public void setChargeList(List<ChargeStation> chargeList) {
        this.chargeList = chargeList;
    }


    public List<ChargeStation> getChargeList() {
        return chargeList;
    }

}
