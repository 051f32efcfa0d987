/*
 * Wraps a LeaseMyPlace under result together with a childOver string; both stay null until set.
 */
package com.tallavia.android.entity;

/**
 * 我的车位出租详细信息
 */
public class LeaseMyPlaceResult {
	private LeaseMyPlace result;
	private String childOver;

	public LeaseMyPlace getResult() {
		return result;
	}

	public void setResult(LeaseMyPlace result) {
		this.result = result;
	}

	public String getChildOver() {
		return childOver;
	}

	public void setChildOver(String childOver) {
		this.childOver = childOver;
	}
}
