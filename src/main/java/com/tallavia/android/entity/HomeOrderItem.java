/*
 * Holds a single totalMoney amount for an order, 0 until set.
 */
package com.tallavia.android.entity;

public class HomeOrderItem {

	private int totalMoney;

	public int getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}

}
