/*
 * Wraps a ChargeStation under parkElecInfo, which stays null until it is set.
 */
package com.tallavia.android.entity;

/**
 * 电站信息解析
 */
public class HttpChargeStation {

	private ChargeStation parkElecInfo;

	public ChargeStation getParkElecInfo() {
		return parkElecInfo;
	}

	public void setParkElecInfo(ChargeStation parkElecInfo) {
		this.parkElecInfo = parkElecInfo;
	}

}
