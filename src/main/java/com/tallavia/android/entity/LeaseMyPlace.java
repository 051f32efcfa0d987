/*
 * Describes a user's own leased space: the occupying order, a lock flag, earnings, a main phone
 * number, the spot number and the lock details. Plain getters and setters only; object fields stay
 * null and int fields stay 0 until set.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ParkLock;

/**
 * 我的车位租赁
 */
public class LeaseMyPlace {
	/**
	 * Reuses HomeDetailEntity.Item for the occupying order; it stays null when no order has been
	 * set.
	 */
	private HomeDetailEntity.Item occupyOrderInfo;

	/**
	 * An int flag rather than a boolean, so callers compare it against specific values; it is 0
	 * until set.
	 */
	private int isLock;
	private int earning;
	private String mainPhone;
	private String parkingNo;
	/**
	 * Lock details come as a ParkLock object, separate from the isLock flag, and neither is kept
	 * in step with the other here.
	 */
	private ParkLock lockInfo;

	public HomeDetailEntity.Item getOccupyOrderInfo() {
		return occupyOrderInfo;
	}

	public void setOccupyOrderInfo(HomeDetailEntity.Item occupyOrderInfo) {
		this.occupyOrderInfo = occupyOrderInfo;
	}

	public int getIsLock() {
		return isLock;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

	public int getEarning() {
		return earning;
	}

	public void setEarning(int earning) {
		this.earning = earning;
	}

	public String getMainPhone() {
		return mainPhone;
	}

	public void setMainPhone(String mainPhone) {
		this.mainPhone = mainPhone;
	}

	public String getParkingNo() {
		return parkingNo;
	}

	public void setParkingNo(String parkingNo) {
		this.parkingNo = parkingNo;
	}

	public ParkLock getLockInfo() {
		return lockInfo;
	}

	public void setLockInfo(ParkLock lockInfo) {
		this.lockInfo = lockInfo;
	}
}
