/*
 * Details of a parked reservation: plate, park and space names, entry time, duration, reservation
 * fee and the charging rules. It is a plain bean and not Serializable. The rules are held as a
 * ParkingCharge reference that stays null until set.
 */
package com.tallavia.android.entity.reserve;

import com.tallavia.android.entity.ParkingCharge;

public class ReserParkingDetail {
    //车牌号码
    private String plateNo;
    //停车场名称
    private String parkName;
    //停车时长
    private long duration;
    //入场时间
    private long parkStartTime;
    //预约费用
    private int postage;
    //车位名称
    private String parkItemName;
    //计费规则
    private ParkingCharge rules;

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Duration and parkStartTime are both longs and set separately; nothing here derives one from
     * the other.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getParkStartTime() {
        return parkStartTime;
    }

    public void setParkStartTime(long parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    /**
     * Reservation fee as an int, with no unit conversion here.
     */
    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public String getParkItemName() {
        return parkItemName;
    }

    public void setParkItemName(String parkItemName) {
        this.parkItemName = parkItemName;
    }

    public ParkingCharge getRules() {
        return rules;
    }

    public void setRules(ParkingCharge rules) {
        this.rules = rules;
    }
}
