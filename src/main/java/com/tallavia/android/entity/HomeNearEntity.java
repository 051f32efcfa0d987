/*
 * Wraps the nearby-spaces response. result holds one HomeNearData with two counts, elecParkNum and
 * parkNum, both 0 until set; result itself stays null if the response has none.
 */
package com.tallavia.android.entity;

/**
 * 给我找车位-附近泊车位接口显示
 */
public class HomeNearEntity {

	private HomeNearData result;

	public HomeNearData getResult() {
		return result;
	}

	public void setResult(HomeNearData result) {
		this.result = result;
	}

	public static class HomeNearData{

			private int elecParkNum;
			private int parkNum;

			public int getElecParkNum() {
				return elecParkNum;
			}

			public void setElecParkNum(int elecParkNum) {
				this.elecParkNum = elecParkNum;
			}

			public int getParkNum() {
				return parkNum;
			}

			public void setParkNum(int parkNum) {
				this.parkNum = parkNum;
			}

	}
}
