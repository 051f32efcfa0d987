/*
 * Serializable summary of a parking reservation: park and space identity, plate, duration in
 * seconds and as text, costs, coupon, forced-leave fee and time, and the two fee lists. It only
 * stores values. cost, discountAmount and actualPay are separate ints, so any relation among them
 * must be kept by whoever fills them. Every field is a primitive, a String or a List. The ForceFee
 * list elements are also Serializable.
 */
package com.tallavia.android.entity.reserve;

import java.io.Serializable;
import java.util.List;

public class ReserParkEntity implements Serializable {

    /**
     * State code kept as an int, 0 until set.
     */
    private int elecServerState;
    //实际支付金额
    private int actualPay;
    //总费用
    private int cost;
    //优惠券id
    private int couponId;
    //优惠金额
    private int discountAmount;
    //时间段秒数
    private long durationTimeSecond;
    //时长
    private String durationTimeStr;
    //强制离场费用列表
    private List<ForceFee> forceFeeList;
    //强行离场费用
    private int forceLeaveFee;
    //强制离场时间
    private long forceLeaveTime;
    //停车场id
    private int parkId;
    //车位id
    private int parkItemId;
    //车位编号
    private String parkItemNo;
    //停车场名称
    private String parkName;
    //车牌号
    private String plateNo;
    //预约费用列表
    private List<ReserveFee> reserFeeList;
    //今天或明天
    private String todayOrTomorrow;


    // 导航方式
    private int navigate;

    public int getElecServerState() {
        return elecServerState;
    }

    public void setElecServerState(int elecServerState) {
        this.elecServerState = elecServerState;
    }

    public int getActualPay() {
        return actualPay;
    }

    public void setActualPay(int actualPay) {
        this.actualPay = actualPay;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Duration in seconds as a long. durationTimeStr holds a text form that is set separately, so
     * the two can disagree if only one is updated.
     */
    public long getDurationTimeSecond() {
        return durationTimeSecond;
    }

    public void setDurationTimeSecond(long durationTimeSecond) {
        this.durationTimeSecond = durationTimeSecond;
    }

    public String getDurationTimeStr() {
        return durationTimeStr;
    }

    public void setDurationTimeStr(String durationTimeStr) {
        this.durationTimeStr = durationTimeStr;
    }

    public List<ForceFee> getForceFeeList() {
        return forceFeeList;
    }

    public void setForceFeeList(List<ForceFee> forceFeeList) {
        this.forceFeeList = forceFeeList;
    }

    /**
     * Forced leave time is a long here, unlike the String field of the same name in
     * ReserOrderDetail.
     */
    public long getForceLeaveTime() {
        return forceLeaveTime;
    }

    public void setForceLeaveTime(long forceLeaveTime) {
        this.forceLeaveTime = forceLeaveTime;
    }

    /**
     * parkId is an int here but a long in ReservePark, so copying a value from there needs a
     * narrowing cast.
     */
    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    /**
     * Space id is an int here, while ReserveParkItem.ParkItem holds its parkItemId as a String.
     */
    public int getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(int parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }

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

    public List<ReserveFee> getReserFeeList() {
        return reserFeeList;
    }

    public void setReserFeeList(List<ReserveFee> reserFeeList) {
        this.reserFeeList = reserFeeList;
    }

    /**
     * A single forced-leave fee as an int, next to the per-period forceFeeList whose fees are
     * strings.
     */
    public int getForceLeaveFee() {
        return forceLeaveFee;
    }

    public void setForceLeaveFee(int forceLeaveFee) {
        this.forceLeaveFee = forceLeaveFee;
    }

    /**
     * Day label kept as free text; nothing here checks its value.
     */
    public String getTodayOrTomorrow() {
        return todayOrTomorrow;
    }

    public void setTodayOrTomorrow(String todayOrTomorrow) {
        this.todayOrTomorrow = todayOrTomorrow;
    }

    public int getNavigate() {
        return navigate;
    }

    public void setNavigate(int navigate) {
        this.navigate = navigate;
    }
}
