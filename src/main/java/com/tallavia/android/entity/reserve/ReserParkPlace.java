/*
 * Serializable pair of a place code and the time left before the place is released.
 */
package com.tallavia.android.entity.reserve;

import java.io.Serializable;

public class ReserParkPlace implements Serializable {

    private int placeCode;
    //释放剩余时间
    private long leaseLastTime;

    public int getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(int placeCode) {
        this.placeCode = placeCode;
    }

    /**
     * Time left is a long, with no unit stated here, and is 0 until set.
     */
    public long getLeaseLastTime() {
        return leaseLastTime;
    }

    public void setLeaseLastTime(long leaseLastTime) {
        this.leaseLastTime = leaseLastTime;
    }
}
