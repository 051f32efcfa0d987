/*
 * Describes one parking order as a serializable bean. It holds park and plate, charging period,
 * start, end and submit times, amounts, payment ids, snapshots, the isOpenNoSense and
 * isSupportNoSense flags and reservation data, plus nested charge detail, a linked order and a
 * list of earlier OrderParking records. It is built empty by the no-arg constructor and filled
 * through setters, or partly filled by the thirteen-argument constructor. Most accessors read or
 * replace a field directly. The money getters instead pass stored amounts through Utils.getMoney
 * and return text, and getActStartDate derives a start date from historyList.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ForceFee;
import com.tallavia.android.entity.reserve.ReserveFee;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;

import java.io.Serializable;
import java.util.List;

public class OrderParking implements Serializable {

    /**
     * Default serialization writes every field here, including detail, linked, historyList and the
     * fee lists, so their types must be Serializable whenever those values are non-null.
     */
    private static final long serialVersionUID = 7644946903369210980L;

    private String id;
    private String no; // 订单编号
    private String parkId; // 停车场id
    private String parkItemId; // 收费时段id
    private String parkName; // 停车场名称
    private String plateNo; // 车牌号
    private String parkItemName; // 缴费时段名称
    private String startDate; // 开始时间
    private String endDate; // 结束时间
    private String submitDate; // 提交时间
    /**
     * Boxed so it can be null; getActPostage unboxes it and throws NullPointerException if it was
     * never set.
     */
    private Long postage; // 缴费总金额
    /**
     * Holds whatever text is stored; the thirteen-argument constructor fills it with the decimal
     * form of its ms argument.
     */
    private String howLong; // 停车时长：小时
    private ParkingCharge detail; // 停车详情
    private String payNo; // 交费编号：支付和缴费关联的id
    /**
     * Kept as text, so comparisons must use string values such as "1", not ints.
     */
    private String status; // 状态：0，未付款；1，已付款；9，已失效
    private OrderLinkd linked; // 关联订单
    private String type; // 0，停车缴费；1，欠费补缴
    private String imgOne; // 快照1
    private String imgTwo; // 快照2
    private String payDate; // 缴费时间：NO SEND
    private String validity; // 有效期 NO SEND
    private String createdBy; // 操作人：NO SEND
    private String phone; // 电话：NO SEND
    private String videoRecordId; // 录像：NO SEND
    /**
     * Stored as an int amount, but getCouponPay returns the text built by Utils.getMoney rather
     * than this number.
     */
    private int couponPay; // 优惠券缴费CENT
    private int moneyPay; // 现金缴费 CENT
    /**
     * Unlike couponPay and moneyPay, its getter returns the raw int with no formatting.
     */
    private int backPay; // 退回停车卷
    private String actStartDate; // 【停车详情】实际可以计算的开始日期
    private Long discountAmount; // 优惠券优惠金额CENT

    /**
     * When non-empty, getActStartDate takes the end date of its first element as this order's
     * start.
     */
    private List<OrderParking> historyList; // 补缴所对应的历史记录

    /*
     * 无感支付
     * */
    private String isOpenNoSense; //是否开通无感支付功能 0不开通 1开通 默认为0
    private String isSupportNoSense;// 车场是否支持无感支付 0不支持 1支持 默认为0


    /*
     * 预约相关
     *
     * */
    private int recordType; // 记录类型，1：停车记录 ；2:补缴记录 ;3:预约停车
    private List<ForceFee> forceFeeList;// 强制费用列表
    private List<ReserveFee> reserFeeList;// 预约的停车费用


    /**
     * Leaves every field at its default: references are null and ints are 0, so recordType starts
     * at 0.
     */
    public OrderParking() {
        super();
    }

    /**
     * Fills only the thirteen fields it names; id, status, detail, linked, historyList and the
     * other fields keep their defaults.
     */
    public OrderParking(String no, String parkName, String plateNo,
                        String parkItemName, String startDate, String endDate,
                        String submitDate, Long postage, long ms, String type,
                        String isSupportNoSense, String isOpenNoSense,
                        Long discountAmount) {
        this.no = no;
        this.parkName = parkName;
        this.plateNo = plateNo;
        this.parkItemName = parkItemName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.submitDate = submitDate;
        this.postage = postage;
        // Stores ms unconverted as text; for example, ms = 5400000 gives howLong "5400000".
        this.howLong = String.valueOf(ms);
        this.type = type;
        this.isSupportNoSense = isSupportNoSense;
        this.isOpenNoSense = isOpenNoSense;
        this.discountAmount = discountAmount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(String parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getParkItemName() {
        return parkItemName;
    }

    public void setParkItemName(String parkItemName) {
        this.parkItemName = parkItemName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Long getPostage() {
        return postage;
    }

    public void setPostage(Long postage) {
        this.postage = postage;
    }

    /**
     * Derived from postage: its long value is passed to Utils.getMoney and the resulting String is
     * returned, so postage must be set first.
     */
    public String getActPostage() {
        return Utils.getMoney(postage.longValue());
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public ParkingCharge getDetail() {
        return detail;
    }

    public void setDetail(ParkingCharge detail) {
        this.detail = detail;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderLinkd getLinked() {
        return linked;
    }

    public void setLinked(OrderLinkd linked) {
        this.linked = linked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    /**
     * Getter and setter differ in type: the setter takes an int, while this returns the String
     * from Utils.getMoney(couponPay).
     */
    public String getCouponPay() {
        return Utils.getMoney(couponPay);
    }

    public void setCouponPay(int couponPay) {
        this.couponPay = couponPay;
    }

    /**
     * Same pattern as getCouponPay, applied to moneyPay.
     */
    public String getMoneyPay() {
        return Utils.getMoney(moneyPay);
    }

    public void setMoneyPay(int moneyPay) {
        this.moneyPay = moneyPay;
    }

    public int getBackPay() {
        return backPay;
    }

    public void setBackPay(int backPay) {
        this.backPay = backPay;
    }

    public List<OrderParking> getHistoryList() {
        return historyList;
    }

    /**
     * Replacing this list changes what getActStartDate returns.
     */
    public void setHistoryList(List<OrderParking> historyList) {
        this.historyList = historyList;
    }

    public String getVideoRecordId() {
        return videoRecordId;
    }

    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }

    public String getImgTwo() {
        return imgTwo;
    }

    public void setImgTwo(String imgTwo) {
        this.imgTwo = imgTwo;
    }

    public String getImgOne() {
        return imgOne;
    }

    public void setImgOne(String imgOne) {
        this.imgOne = imgOne;
    }

    /**
     * Boxed, so it may be null; unlike couponPay and moneyPay it is returned raw, not formatted.
     */
    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Chooses by historyList. When NullUtils reports the list empty, it returns this order's
     * startDate; otherwise it returns the end date of the first element, so the entry meant to
     * supply the start must sit at index 0. For example, a back-payment whose history starts with
     * a record ending at 10:30 reports 10:30 as its start.
     */
    public String getActStartDate() {
        if (NullUtils.isEmpty(this.historyList)) {
            return this.startDate;
        } else if (NullUtils.isNotEmpty(this.historyList)) {
            // 先收费后补缴，应使用历史中的
            return this.historyList.get(0).getEndDate();
        }
        return this.actStartDate;
    }

    public void setActStartDate(String actStartDate) {
        this.actStartDate = actStartDate;
    }

    public List<ForceFee> getForceFeeList() {
        return forceFeeList;
    }

    public void setForceFeeList(List<ForceFee> forceFeeList) {
        this.forceFeeList = forceFeeList;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public List<ReserveFee> getReserFeeList() {
        return reserFeeList;
    }

    public void setReserFeeList(List<ReserveFee> reserFeeList) {
        this.reserFeeList = reserFeeList;
    }

    public String getIsSupportNoSense() {
        return isSupportNoSense;
    }

    public void setIsSupportNoSense(String isSupportNoSense) {
        this.isSupportNoSense = isSupportNoSense;
    }

    public String getIsOpenNoSense() {
        return isOpenNoSense;
    }

    public void setIsOpenNoSense(String isOpenNoSense) {
        this.isOpenNoSense = isOpenNoSense;
    }

}
