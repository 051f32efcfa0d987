/*
 * Holds the list of items for a paper invoice request. Each InvoicePaperItem carries a park name,
 * plate number, duration, pay time and amount, and resultList is null until set.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 开具纸质发票实体
 */
public class InvoicePaperBean {

	private List<InvoicePaperItem> resultList;

	public List<InvoicePaperItem> getResultList() {
		return resultList;
	}

	public void setResultList(List<InvoicePaperItem> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Plain holder for one invoice line; payTime is kept as a String, while howLong and moneyPay
	 * are longs that default to 0.
	 */
	public static class InvoicePaperItem {
		private String parkName;
		private String plateNo;
		private long howLong;
		private String payTime;
		/**
		 * A long, unlike the int money fields elsewhere in this package, so large totals do not
		 * need narrowing when read into it.
		 */
		private long moneyPay;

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

		public long getHowLong() {
			return howLong;
		}

		public void setHowLong(long howLong) {
			this.howLong = howLong;
		}

		public String getPayTime() {
			return payTime;
		}

		public void setPayTime(String payTime) {
			this.payTime = payTime;
		}

		public long getMoneyPay() {
			return moneyPay;
		}

		public void setMoneyPay(long moneyPay) {
			this.moneyPay = moneyPay;
		}

	}
}
