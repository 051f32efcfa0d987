/*
 * Wraps one ParkingDetail under result; result is null until it is set.
 */
package com.tallavia.android.entity;

/**
 * 包含停车记录和缴费记录的json格式实体类
 */
public class HttpParkingDetail {

	private ParkingDetail result;

	public ParkingDetail getResult() {
		return result;
	}

	public void setResult(ParkingDetail result) {
		this.result = result;
	}
}
