/*
 * Carries parking state for one vehicle: park and spot identity, order and plate numbers, several
 * time values, fee and charging figures, and navigation settings. It is a Serializable bean made
 * of paired getters and setters with no logic of its own. The one exception is getdPoint, which
 * derives a map point from the stored coordinates. Every field keeps its Java default (0, 0.0,
 * false or null) until a setter or deserialization fills it, so readers must handle null strings
 * and zero numbers.
 */
package com.tallavia.android.entity;

import com.amap.api.location.DPoint;

import java.io.Serializable;

public class HomeIndicator implements Serializable {
	private DPoint dPoint;
	private String parkName;
	private boolean saveCarRecord;
	/**
	 * status, parkingStage and freeTimeStatus are Strings, so compare them with equals and expect
	 * null before they are set.
	 */
	private String status;
	private String orderNo;
	private String plateNo;
	private long parkingTime;
	/**
	 * parkingEndTime, endTime and beginTime are independent longs; nothing here relates them, so
	 * any ordering between them is up to whoever sets them.
	 */
	private long parkingEndTime;
	private long endTime;
	private long beginTime;
	private String parkingStage;
	private long lastLongParkingTime;
	private String freeTimeStatus;
	private long parkId;
	/**
	 * Together with parkLat, this is the only input to getdPoint; both stay 0.0 until set, so an
	 * unset pair yields a point at latitude 0, longitude 0.
	 */
	private double parkLng;
	private double parkLat;
	private String navMapCode;
	private int navigateType;
	private int elecFees;
	private double elecDegr;
	private String elecOrder;
	private int userVehicleStatus;
	private int offTime;
	private int totalMoney;
	private int parkingTypeThrid;
	private int parkingTypeSecond;
	private int parkingTypeFrist;
	private String parkItemDeviceType;
	private String parkItemId;
	private String parkItemName;

	/**
	 * False until set, since the field is a primitive boolean with no initializer.
	 */
	public boolean isSaveCarRecord() {
		return saveCarRecord;
	}

	public void setSaveCarRecord(boolean saveCarRecord) {
		this.saveCarRecord = saveCarRecord;
	}

	public int getElecFees() {
		return elecFees;
	}

	public void setElecFees(int elecFees) {
		this.elecFees = elecFees;
	}

	public String getParkItemDeviceType() {
		return parkItemDeviceType;
	}

	public void setParkItemDeviceType(String parkItemDeviceType) {
		this.parkItemDeviceType = parkItemDeviceType;
	}

	public String getParkItemId() {
		return parkItemId;
	}

	public void setParkItemId(String parkItemId) {
		this.parkItemId = parkItemId;
	}

	public long getParkId() {
		return parkId;
	}

	public void setParkId(long parkId) {
		this.parkId = parkId;
	}

	public double getParkLng() {
		return parkLng;
	}

	/**
	 * Changing this moves the point that the next getdPoint call returns, because that point is
	 * rebuilt from this value each time.
	 */
	public void setParkLng(double parkLng) {
		this.parkLng = parkLng;
	}

	public double getParkLat() {
		return parkLat;
	}

	public void setParkLat(double parkLat) {
		this.parkLat = parkLat;
	}

	public String getNavMapCode() {
		return navMapCode;
	}

	public void setNavMapCode(String navMapCode) {
		this.navMapCode = navMapCode;
	}

	public int getNavigateType() {
		return navigateType;
	}

	public void setNavigateType(int navigateType) {
		this.navigateType = navigateType;
	}

	public long getHowLong() {
		return howLong;
	}

	public void setHowLong(long howLong) {
		this.howLong = howLong;
	}

	/**
	 * Declared among the methods but an ordinary instance field like the others, defaulting to 0.
	 */
	private long howLong;

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getParkingStage() {
		return parkingStage;
	}

	public void setParkingStage(String parkingStage) {
		this.parkingStage = parkingStage;
	}

	public long getParkingEndTime() {
		return parkingEndTime;
	}

	public void setParkingEndTime(long parkingEndTime) {
		this.parkingEndTime = parkingEndTime;
	}

	public String getParkItemName() {
		return parkItemName;
	}

	public void setParkItemName(String parkItemName) {
		this.parkItemName = parkItemName;
	}

	public int getOffTime() {
		return offTime;
	}

	public void setOffTime(int offTime) {
		this.offTime = offTime;
	}

	public int getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}

	public int getUserVehicleStatus() {
		return userVehicleStatus;
	}

	public void setUserVehicleStatus(int userVehicleStatus) {
		this.userVehicleStatus = userVehicleStatus;
	}

	public String getFreeTimeStatus() {
		return freeTimeStatus;
	}

	public void setFreeTimeStatus(String freeTimeStatus) {
		this.freeTimeStatus = freeTimeStatus;
	}

	public String getElecOrder() {
		return elecOrder;
	}

	public void setElecOrder(String elecOrder) {
		this.elecOrder = elecOrder;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getParkingTime() {
		return parkingTime;
	}

	public void setParkingTime(long parkingTime) {
		this.parkingTime = parkingTime;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getParkingTypeFrist() {
		return parkingTypeFrist;
	}

	public void setParkingTypeFrist(int parkingTypeFrist) {
		this.parkingTypeFrist = parkingTypeFrist;
	}

	public int getParkingTypeSecond() {
		return parkingTypeSecond;
	}

	public void setParkingTypeSecond(int parkingTypeSecond) {
		this.parkingTypeSecond = parkingTypeSecond;
	}

	public int getParkingTypeThrid() {
		return parkingTypeThrid;
	}

	public void setParkingTypeThrid(int parkingTypeThrid) {
		this.parkingTypeThrid = parkingTypeThrid;
	}

	public double getElecDegr() {
		return elecDegr;
	}

	public void setElecDegr(double elecDegr) {
		this.elecDegr = elecDegr;
	}

	public long getLastLongParkingTime() {
		return lastLongParkingTime;
	}

	public void setLastLongParkingTime(long lastLongParkingTime) {
		this.lastLongParkingTime = lastLongParkingTime;
	}

	/**
	 * Builds a new DPoint on each call, latitude first and longitude second, so it always reflects
	 * the latest setter values, and changing the returned point leaves this object untouched; for
	 * example parkLat 31.2 and parkLng 121.5 give a point at latitude 31.2, longitude 121.5.
	 */
	public DPoint getdPoint() {
		return new DPoint(parkLat, parkLng);
	}

}
