/*
 * Serializable wrapper pairing one park item number with a list of ParkingLock entries, stored and
 * returned by reference and null until set.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

public class ParkingLockMode implements Serializable {

    private String parkItemNo;
    private List<ParkingLock> list;

    public List<ParkingLock> getList() {
        return list;
    }

    public void setList(List<ParkingLock> list) {
        this.list = list;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }
}
