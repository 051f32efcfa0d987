/*
 * Gathers one reservation order's detail: the vehicle, the reserved place and its lock, the
 * reservation order, the after-pay and forced-leave order lists, fee breakdowns, balances and the
 * forced-leave regulation. It is a mutable bean with no logic, and each getter returns its field
 * as stored. Primitives are 0 and references are null until set. Amounts are ints and times are
 * longs, with no unit conversion here. The class is not Serializable, and neither are its nested
 * ParkLock and ForceRegulation, so it cannot be passed where Serializable is required.
 */
package com.tallavia.android.entity.reserve;

import java.util.List;

public class ReserOrderDetail {
    //车牌号
    private String plateNo;
    //预约时长
    private long reserDuration;
    //预约费用组件
    private List<ReserveFee> reserFeeList;
    //强行离开费用组件
    private List<ForceFee> forceFeeList;
    // 实际费用
    private int actualFee;
    // 后付费订单列表
    private List<ReserOrder> afterPayOrderList;
    //余额
    private int balance;
    //优惠费用
    private int couponFee;
    //超出支付订单
    private List<ReserOrder> forceOrderList;
    //预约订单
    private ReserOrder reserOrder;
    // 待补缴订单编号
    private String waitPayOrderNo;
    //总费用
    private int totalFee;
    //时长余额
    private int durationBalance;
    //车辆状态
    private int vehicleState;
    //未支付开始时间
    private long notPayBeginTime;
    //未支付费用
    private int notPayFee;
    // 待补缴订单创建时间
    private long waitPayOrderCreateTime;
    // 导航方式
    private int navigate;
    // 强制离场时间
    private String forceLeaveTime;
    // 停车场阈值
    private ForceRegulation forceRegulation;
    /**
     * Record identifier held as a string, like waitPayOrderNo.
     */
    private String recordId;
    // 真实车位编号
    private String parkingNoReal;

    /**
     * Real space number, stored apart from parkingNo; nothing here keeps the two consistent.
     */
    public String getParkingNoReal() {
        return parkingNoReal;
    }

    public void setParkingNoReal(String parkingNoReal) {
        this.parkingNoReal = parkingNoReal;
    }

    /**
     * Forced-leave rule with a threshold in minutes and separate amounts for before and after it.
     * It only holds the three values; no method here compares a duration with threshold or picks
     * between beforeMoney and afterMoney.
     */
    public static class ForceRegulation {
        // 阈值之后费用
        private int afterMoney;
        // 阈值之前费用
        private int beforeMoney;
        // 阈值 分
        private int threshold;

        public int getAfterMoney() {
            return afterMoney;
        }

        public void setAfterMoney(int afterMoney) {
            this.afterMoney = afterMoney;
        }

        public int getBeforeMoney() {
            return beforeMoney;
        }

        public void setBeforeMoney(int beforeMoney) {
            this.beforeMoney = beforeMoney;
        }

        public int getThreshold() {
            return threshold;
        }

        /**
         * Threshold is in minutes per its field note and is 0 until set.
         */
        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }

    /**
     * Actual fee is stored on its own, apart from totalFee and couponFee, so nothing here makes
     * actualFee equal totalFee minus couponFee, for example 500 minus 100.
     */
    public int getActualFee() {
        return actualFee;
    }

    public void setActualFee(int actualFee) {
        this.actualFee = actualFee;
    }

    /**
     * After-pay orders use ReserOrder, the same type as reserOrder and forceOrderList. The list is
     * null until set.
     */
    public List<ReserOrder> getAfterPayOrderList() {
        return afterPayOrderList;
    }

    public void setAfterPayOrderList(List<ReserOrder> afterPayOrderList) {
        this.afterPayOrderList = afterPayOrderList;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public int getDurationBalance() {
        return durationBalance;
    }

    public void setDurationBalance(int durationBalance) {
        this.durationBalance = durationBalance;
    }

    /**
     * Same ForceFee element type as the list in ReserParkEntity, with fees and periods held as
     * strings.
     */
    public List<ForceFee> getForceFeeList() {
        return forceFeeList;
    }

    public void setForceFeeList(List<ForceFee> forceFeeList) {
        this.forceFeeList = forceFeeList;
    }

    public List<ReserOrder> getForceOrderList() {
        return forceOrderList;
    }

    public void setForceOrderList(List<ReserOrder> forceOrderList) {
        this.forceOrderList = forceOrderList;
    }

    /**
     * parkingNo is declared below its accessors. Java lets methods use fields whatever their
     * declaration order.
     */
    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    private String parkingNo;
    //停车场纬度
    private String parkLat;
    //停车场经度
    private String parkLng;
    //车位锁
    private ParkLock parkLock;
    //离场倒计时
    private int leaveCountdown;
    //停车场名称
    private String parkName;

    public String getParkLat() {
        return parkLat;
    }

    public void setParkLat(String parkLat) {
        this.parkLat = parkLat;
    }

    public String getParkLng() {
        return parkLng;
    }

    public void setParkLng(String parkLng) {
        this.parkLng = parkLng;
    }

    /**
     * Lock data for the reserved place. It is null until set, so callers must check it before
     * reading the lock's Bluetooth fields.
     */
    public ParkLock getParkLock() {
        return parkLock;
    }

    public void setParkLock(ParkLock parkLock) {
        this.parkLock = parkLock;
    }

    /**
     * Countdown is an int, with no unit recorded here.
     */
    public int getLeaveCountdown() {
        return leaveCountdown;
    }

    public void setLeaveCountdown(int leaveCountdown) {
        this.leaveCountdown = leaveCountdown;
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

    /**
     * Duration is a long, while the fee fields beside it are ints.
     */
    public long getReserDuration() {
        return reserDuration;
    }

    public void setReserDuration(long reserDuration) {
        this.reserDuration = reserDuration;
    }

    public List<ReserveFee> getReserFeeList() {
        return reserFeeList;
    }

    public void setReserFeeList(List<ReserveFee> reserFeeList) {
        this.reserFeeList = reserFeeList;
    }

    public ReserOrder getReserOrder() {
        return reserOrder;
    }

    public void setReserOrder(ReserOrder reserOrder) {
        this.reserOrder = reserOrder;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    /**
     * beginTime and endTime are declared further down; the accessors work the same either way.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Coupon code, which goes with couponId and discountAmount; the three are set independently.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
    //预约开始时间
    private long beginTime;
    //预约结束时间
    private long endTime;
    //优惠code
    private String code;
    //优惠券id
    private int couponId;
    //优惠金额
    private int discountAmount;

    public long getNotPayBeginTime() {
        return notPayBeginTime;
    }

    public void setNotPayBeginTime(long notPayBeginTime) {
        this.notPayBeginTime = notPayBeginTime;
    }

    public int getNotPayFee() {
        return notPayFee;
    }

    public void setNotPayFee(int notPayFee) {
        this.notPayFee = notPayFee;
    }

    /**
     * waitPayFee is declared after this accessor block and is 0 until set.
     */
    public int getWaitPayFee() {
        return waitPayFee;
    }

    public void setWaitPayFee(int waitPayFee) {
        this.waitPayFee = waitPayFee;
    }

    public String getWaitPayOrderNo() {
        return waitPayOrderNo;
    }

    public void setWaitPayOrderNo(String waitPayOrderNo) {
        this.waitPayOrderNo = waitPayOrderNo;
    }

    //待补缴费用
    private int waitPayFee;

    /**
     * Forced leave time is a String here, but ReserParkEntity stores a field of the same name as a
     * long, so values cannot be copied between the two directly.
     */
    public String getForceLeaveTime() {
        return forceLeaveTime;
    }

    public void setForceLeaveTime(String forceLeaveTime) {
        this.forceLeaveTime = forceLeaveTime;
    }

    public ForceRegulation getForceRegulation() {
        return forceRegulation;
    }

    public void setForceRegulation(ForceRegulation forceRegulation) {
        this.forceRegulation = forceRegulation;
    }

    /**
     * Creation time of the pending order named by waitPayOrderNo, stored as a long.
     */
    public long getWaitPayOrderCreateTime() {
        return waitPayOrderCreateTime;
    }

    public void setWaitPayOrderCreateTime(long waitPayOrderCreateTime) {
        this.waitPayOrderCreateTime = waitPayOrderCreateTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Navigation mode as an int code, with the same name and type as in ReserParkEntity and
     * ReservePark.
     */
    public int getNavigate() {
        return navigate;
    }

    public void setNavigate(int navigate) {
        this.navigate = navigate;
    }
}
