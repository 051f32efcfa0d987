/*
 * Authentication result holding a status code, a plate number and info text.
 */
package com.tallavia.android.entity;

public class Authenticate {

	private int authStatus;
	private String plateNo;
	private String info;

	/**
	 * True only when authStatus is 2. Any other code, including the unset default 0, gives false.
	 */
	public boolean isAuthStatus() {
		return authStatus==2;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
