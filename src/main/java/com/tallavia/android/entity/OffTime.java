/*
 * Wraps a single int offTime with a getter and setter.
 */
package com.tallavia.android.entity;

public class OffTime {

	private int offTime;

	public int getOffTime() {
		return offTime;
	}

	public void setOffTime(int offTime) {
		this.offTime = offTime;
	}

}
