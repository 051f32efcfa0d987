/*
 * Collects the lease time entries for one space together with its parkId, total earning, an
 * operation result string and a childOver string. Plain accessors only.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

/**
 * 投入车位使用时间管理中的所有租赁时间
 */
public class LeaseTimeResult {
	private ArrayList<LeaseTime> leaseTimeList;//出租的时间列表日期
	/**
	 * A String result rather than a code, so compare it with equals and expect null before it is
	 * set.
	 */
	private String operResult;
	private int earning;//共计收益
	/**
	 * A long here, matching HomeIndicator.parkId, while LongRentingVoBean keeps parkId as an int.
	 */
	private long parkId;//车位编号
	private String childOver;

	public String getChildOver() {
		return childOver;
	}

	public void setChildOver(String childOver) {
		this.childOver = childOver;
	}

	public long getParkId() {
		return parkId;
	}

	public void setParkId(long parkId) {
		this.parkId = parkId;
	}

	public int getEarning() {
		return earning;
	}

	public void setEarning(int earning) {
		this.earning = earning;
	}

	public String getOperResult() {
		return operResult;
	}

	public void setOperResult(String operResult) {
		this.operResult = operResult;
	}

	public ArrayList<LeaseTime> getLeaseTimeList() {
		return leaseTimeList;
	}

	public void setLeaseTimeList(ArrayList<LeaseTime> leaseTimeList) {
		this.leaseTimeList = leaseTimeList;
	}
}
