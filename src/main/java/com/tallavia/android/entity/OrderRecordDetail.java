/*
 * Serializable summary of one parking payment: duration, plate, park and period names, start and
 * end times, the nested ParkingCharge detail, payment number and amount. Every accessor reads or
 * replaces its field directly.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

public class OrderRecordDetail implements Serializable {

	private static final long serialVersionUID = 5616854323468371313L;

	/** 停车时长 */
	private String howLong;

	/** 车牌号 */
	private String plateNo;

	/** 停车场 名称 */
	private String parkName;

	/** 收费时段 名称 */
	private String parkItemName;

	/** 开始时间 */
	private String startDate;

	/** 结束时间 */
	private String endDate;

	// 缴费明细
	private ParkingCharge detail;

	/** 支付编号 */
	private String payNo;

	/** 支付金额 */
	private String postage;

	/**
	 * The detail object is written along with this one during serialization, so its type must be
	 * Serializable whenever it is non-null.
	 */
	public ParkingCharge getDetail() {
		return detail;
	}

	public void setDetail(ParkingCharge detail) {
		this.detail = detail;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returned as whatever text was stored; nothing here converts or formats it.
	 */
	public String getHowLong() {
		return howLong;
	}

	public void setHowLong(String howLong) {
		this.howLong = howLong;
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

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	/**
	 * The amount is kept as text, unlike the Long postage in OrderParking, so it comes back
	 * exactly as set with no money formatting.
	 */
	public String getPostage() {
		return postage;
	}

	public void setPostage(String postage) {
		this.postage = postage;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

}
