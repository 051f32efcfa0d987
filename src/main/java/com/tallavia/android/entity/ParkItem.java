/*
 * A serializable record of one parking item: its parking number, order number and duration. All
 * three are plain strings with no checks. Unlike OrderStatus, the duration here is text.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

public class ParkItem implements Serializable {
    private String parkingNo;
    private String orderNo;
    private String howLong;

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
