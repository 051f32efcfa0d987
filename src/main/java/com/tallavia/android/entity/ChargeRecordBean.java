/*
 * Holds one charging record with plain numeric fields, and only the energy value is changed on
 * read. Unlike most of the charge entities here, it does not implement Serializable.
 */
package com.tallavia.android.entity;

public class ChargeRecordBean {
    private String parkName;
    /**
     * Primitive int returned as stored, with no price formatting, unlike the string money fields
     * of the other charge classes.
     */
    private int money;
    private String orderGunNo;
    private String parkItemNo;
    private long startTime;
    private long endTime;
    /**
     * Stored in hundredths as given, and getElecNum divides by 100 on every read, so 1550.0 reads
     * back as 15.5. Passing a getter result back into setElecNum shrinks it again.
     */
    private double elecNum;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getOrderGunNo() {
        return orderGunNo;
    }

    public void setOrderGunNo(String orderGunNo) {
        this.orderGunNo = orderGunNo;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getElecNum() {
        return elecNum / 100;
    }

    public void setElecNum(double elecNum) {
        this.elecNum = elecNum;
    }
}
